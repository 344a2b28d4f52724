// Stand-in for the vivo union SDK (sign-in and payment service, not rebuilt): logs its start-up calls.
package com.vivo.unionsdk.open;

import android.content.Context;
import android.util.Log;

public class VivoUnionSDK {
    /**
     * Only logs, whereas the real call starts the union SDK.
     */
    public static void initSdk(Context context, String appId, boolean isDebug, VivoConfigInfo config) {
        Log.d("VivoUnionSDK", "initSdk " + appId + " debug=" + isDebug + " passPrivacy=" + config.passPrivacy);
    }

    public static void onPrivacyAgreed(Context context) { Log.d("VivoUnionSDK", "onPrivacyAgreed"); }
}
