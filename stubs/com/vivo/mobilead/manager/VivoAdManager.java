// Stand-in for the vivo ad SDK (ad service, not rebuilt): init answers on the main thread, failing
// when no media id is given.
package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() { return INSTANCE; }

    /**
     * Starts no real ad SDK: it only checks the media id, then calls back on the main thread.
     */
    public void init(Application application, VAdConfig config, VInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(config.getMediaId())) callback.failed(new VivoAdError("media id is empty"));
            else callback.suceess();
        });
    }
}
