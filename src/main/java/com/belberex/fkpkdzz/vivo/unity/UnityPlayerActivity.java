/*
 * Hosts the game by making a UnityPlayer the whole content view and forwarding the activity's
 * pause and resume to it and to MobclickAgent. Its public constants hold settings the rest of the
 * app reads: the Umeng key and the "vivo" channel for preInit, APPID and isDebug for the union
 * SDK's initSdk, and SPLASH_POSITION_ID for the splash request, as the expected logs in AppTest
 * show. MainHandler is one main-thread Handler shared by everything that imports this class.
 */
package com.belberex.fkpkdzz.vivo.unity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity {

    /**
     * Bound to the main looper, so a runnable posted from any thread runs on the UI thread.
     */
    public static final Handler MainHandler = new Handler(Looper.getMainLooper());

    // Placeholder keys: the channel's real ones are set here before release.
    public static final String APPID = "VIVO_APP_ID";
    public static final String MEDIA_ID = "VIVO_MEDIA_ID";
    public static final String SPLASH_POSITION_ID = "VIVO_SPLASH_POSITION_ID";
    public static final String UMKEY = "UMENG_APP_KEY";
    public static final String QuDao = "vivo";
    public static final String APP_TITLE = "游戏";
    public static final String APP_DESC = "休闲游戏";
    public static final boolean isDebug = false;
    // Must agree with UnityPlayerActivity's screenOrientation in the manifest.
    public static final boolean ISHORIZONTAL = true;

    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so onPause and onResume depend on the lifecycle having run onCreate
        // first.
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
        MobclickAgent.onResume(this);
    }
}
