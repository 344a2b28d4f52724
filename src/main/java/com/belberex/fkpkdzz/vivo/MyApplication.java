/*
 * At process start, before any activity runs, pre-initialises Umeng with the key and channel
 * constants held by UnityPlayerActivity.
 */
package com.belberex.fkpkdzz.vivo;

import android.app.Application;
import android.util.Log;

import com.belberex.fkpkdzz.vivo.unity.UnityPlayerActivity;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d("logcatTag","MyApplication.onCreate() app启动!");

        UMConfigure.preInit(this, UnityPlayerActivity.UMKEY,UnityPlayerActivity.QuDao);
    }
}
