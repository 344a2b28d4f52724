// Stand-in for Umeng analytics' UMConfigure (no registry here serves it): logs what it is given.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    /**
     * Only logs; the real preInit prepares the Umeng SDK.
     */
    public static void preInit(Context context, String appkey, String channel) { Log.d("UMConfigure", "preInit " + appkey + " " + channel); }
}
