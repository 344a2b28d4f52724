// Stand-in for the vivo ad SDK (ad service, not rebuilt): no ad server answers here, so a load
// reports onNoAD on the main thread when the fetch timeout runs out.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;

public class VivoSplashAd {
    private final SplashAdListener listener;
    private final SplashAdParams params;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.listener = listener;
        this.params = params;
    }

    /**
     * Never requests an ad: unlike the real SDK, it always reports onNoAD once the fetch timeout
     * runs out.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> listener.onNoAD(new AdError("no ad for " + params.positionId)), params.fetchTimeout * 1000L);
    }
}
