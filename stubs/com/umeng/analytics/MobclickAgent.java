// Stand-in for Umeng analytics' MobclickAgent (no registry here serves it): logs each page event.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Only logs, whereas the real agent records page sessions for Umeng statistics.
 */
public class MobclickAgent {
    public static void onResume(Context context) { Log.d("MobclickAgent", "onResume " + context.getClass().getSimpleName()); }
    public static void onPause(Context context) { Log.d("MobclickAgent", "onPause " + context.getClass().getSimpleName()); }
    public static void onKillProcess(Context context) { Log.d("MobclickAgent", "onKillProcess"); }
}
