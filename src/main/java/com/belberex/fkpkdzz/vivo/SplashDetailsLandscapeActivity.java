/*
 * Loads a vivo splash ad and then opens LoadSoActivity. If the ad was not clicked, dismissal or a
 * failed fetch moves on at once. After a click, the activity moves on either when the 200 ms check
 * finds no pause, or when it resumes from the landing page. The clicked and paused flags are
 * shared between the ad listener and the lifecycle methods, and back presses are ignored.
 */
package com.belberex.fkpkdzz.vivo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.belberex.fkpkdzz.vivo.unity.UnityPlayerActivity;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

public class SplashDetailsLandscapeActivity extends Activity {

    private static final String TAG="logcatTag";

    private SplashAdParams adParams;
    /**
     * Set once by onADClicked; after that, next() no longer moves on, and the click path decides
     * when to leave.
     */
    public boolean clicked = false;
    public boolean paused = false;

    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG,"SplashDetailsLandscapeActivity.onCreate() 开屏页面启动...");

        initView();
    }

    /**
     * adParams must be built before VivoSplashAd is constructed, because the ad reads them.
     */
    protected void initView() {
        initLandscapeParams();
        VivoSplashAd splashAd = new VivoSplashAd(this, splashAdListener, adParams);
        splashAd.loadAd();
    }

    private void initLandscapeParams(){
        //backurl为调用方自定义值，自定义回到app地址
        String backUrl="vivobrowser://browser.vivo.com?i=12";
        String tag="test";
        BackUrlInfo info = new BackUrlInfo(backUrl, tag);
        SplashAdParams.Builder builder = new SplashAdParams.Builder(UnityPlayerActivity.SPLASH_POSITION_ID);
        builder.setFetchTimeout(3);
        builder.setAppTitle(UnityPlayerActivity.APP_TITLE);
        builder.setAppDesc(UnityPlayerActivity.APP_DESC);
        builder.setBackUrlInfo(info); //设置backurl和正文区域tag

        // The orientation follows UnityPlayerActivity.ISHORIZONTAL, so the ad matches the game's
        // layout.
        if (UnityPlayerActivity.ISHORIZONTAL){
            builder.setSplashOrientation(Configuration.ORIENTATION_LANDSCAPE);
        }else {
            builder.setSplashOrientation(Configuration.ORIENTATION_PORTRAIT);
        }

        adParams = builder.build();
    }

    private SplashAdListener splashAdListener = new SplashAdListener() {
        @Override
        public void onADDismissed() {
            Log.d(TAG,"onADDismissed");
            next();
        }


        @Override
        public void onNoAD(AdError error) {
            Log.d(TAG,"onNoAD: " + error.toString());
            next();
        }

        @Override
        public void onADPresent() {
            Log.d(TAG,"onADPresent");
        }


        /**
         * 用户点击开屏
         *
         * 建议：点击后等落地页关闭后再进入游戏主页面
         */
        @Override
        public void onADClicked() {
            Log.d(TAG,"onADClicked");

            clicked = true;
            // If a landing page opens, onPause sets paused within 200 ms, this check does nothing,
            // and onResume moves on once the user returns. If nothing opens, paused stays false
            // and the game starts here.
            handler.postDelayed(()->{

                if(!paused){
                    toNextActivity();
                }
            }, 200);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (clicked) {
            toNextActivity();
        } else {
            // A pause before any click must not hold back the 200 ms check of a later click.
            paused = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reset only at a resume before any click, so after a click the 200 ms task does nothing.
        paused = true;
    }

    /**
     * Left empty, so back does nothing while the splash is shown.
     */
    @Override
    public void onBackPressed() {
        //开发者需禁用开屏点击之前的back事件
    }

    private void next(){
        if(!clicked){
            toNextActivity();
        }
    }

    /**
     * Finishes itself so that back from the next screen cannot return to the splash.
     */
    private void toNextActivity(){
        Intent intent = new Intent(this, LoadSoActivity.class);
        startActivity(intent);

        finish();
    }
}
