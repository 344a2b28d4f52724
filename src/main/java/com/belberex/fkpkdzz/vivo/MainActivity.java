/*
 * Entry screen that gates startup on privacy consent. check reads the "PRIVACY" preferences: a
 * stored true goes straight to NextToActivity, anything else shows PrivacyDialog with a link to
 * the policy page. Agreeing also leads to NextToActivity, which stores the flag, initialises the
 * vivo union SDK and then the ad SDK, and opens the splash screen. Declining finishes the activity
 * and ends the process. check must run before NextToActivity, because it creates the editor that
 * NextToActivity writes with.
 */
package com.belberex.fkpkdzz.vivo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.belberex.fkpkdzz.vivo.privacyview.PrivacyDialog;
import com.belberex.fkpkdzz.vivo.privacyview.PrivacyPolicyActivity;
import com.belberex.fkpkdzz.vivo.unity.UnityPlayerActivity;
import com.umeng.analytics.MobclickAgent;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class MainActivity extends Activity {

    private static final String TAG="logcatTag";

    /**
     * Both are assigned in check(); mEditor stays null until then.
     */
    public SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    /**
     * Preference key for consent; only a stored true skips the dialog.
     */
    private final String PRIVACY_TAG="IsAgree";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG,"MainActivity.onCreate() 页面启动...");

        super.onCreate(savedInstanceState);


        setContentView(R.layout.main_layout);

        check();
    }

    /**
     * A missing key (first install, or reinstall before agreeing) or a stored false both lead to
     * showPrivacy.
     */
    @SuppressLint("CommitPrefEdits")
    private void check() {

        Log.d(TAG,"MainActivity.check()");

        mSharedPreferences=getSharedPreferences("PRIVACY",MODE_PRIVATE);
        mEditor=mSharedPreferences.edit();

        //第一次安装或者reinstell之前没有同意隐私协议
        if (mSharedPreferences.contains(PRIVACY_TAG) && mSharedPreferences.getBoolean(PRIVACY_TAG,
                false)) {
            //之前已经同意过隐私协议
            Toast.makeText(this, "之前已经同意过隐私协议", Toast.LENGTH_SHORT).show();
            NextToActivity();
        } else {
            showPrivacy();
        }

    }

    private void showPrivacy() {

        Log.d(TAG,"MainActivity.showPrivacy() 弹出隐私政策");

        final PrivacyDialog dialog = new PrivacyDialog(this);

        TextView tv_privacy_tips = dialog.findViewById(R.id.tv_privacy_tips);
        TextView btn_exit = dialog.findViewById(R.id.btn_exit);
        TextView btn_enter = dialog.findViewById(R.id.btn_enter);

        dialog.show();

        String tips = getResources().getString(R.string.privacy_tips);
        final String privacy = getResources().getString(R.string.privacy_tips_key2);
        // privacy_tips must contain privacy_tips_key2, since a -1 index would give setSpan an
        // invalid range.
        int index = tips.indexOf(privacy);
        SpannableString spannedString = new SpannableString(tips);

        // Opens the policy page on tap; updateDrawState does not call super, so the default link
        // styling is not applied, and the colour comes only from the ForegroundColorSpan below.
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(MainActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {

                ds.setUnderlineText(false);

            }
        };

        // Range runs from index to index + length; for example, a key found at index 10 with 4
        // characters covers characters 10 to 13.
        spannedString.setSpan(clickableSpan, index, index + privacy.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);


        spannedString.setSpan(new ForegroundColorSpan(Color.BLUE), index, index +
                privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Removes the coloured background that would otherwise flash over the link on tap.
        tv_privacy_tips.setHighlightColor(Color.TRANSPARENT);

        // Without LinkMovementMethod, touches never reach the ClickableSpan.
        tv_privacy_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy_tips.setText(spannedString);




        // Sets the dialog to 80% of the display width; for example, a 1080-pixel display gives
        // 864, truncated by the int cast.
        WindowManager wm = this.getWindowManager();
        Display d = wm.getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setAttributes(p);

        // Decline path: the activity finishes, Umeng is told the process is being killed, and
        // System.exit(0) ends the process, so nothing after it runs.
        btn_exit.setOnClickListener(v -> {
            dialog.dismiss();
            Toast.makeText(MainActivity.this, "不同意隐私协议,退出游戏", Toast.LENGTH_SHORT).show();

            MainActivity.this.finish();

            MobclickAgent.onKillProcess(MainActivity.this.getApplication());
            System.exit(0);
        });

        // Agree path: the dialog is closed before moving on, so it is not left attached to the
        // finishing activity.
        btn_enter.setOnClickListener(v -> {

            dialog.dismiss();

            Toast.makeText(MainActivity.this, "同意隐私协议", Toast.LENGTH_SHORT).show();

            NextToActivity();

        });

    }




    /**
     * Runs on both the remembered-consent and the just-agreed path, so the flag is rewritten each
     * launch; apply() saves it asynchronously. The SDKs are initialised only here, after consent,
     * and the splash screen opens right away without waiting for the ad SDK callback.
     */
    private void NextToActivity() {
        Log.d(TAG,"NextToActivity 跳转到开屏页面");

        mEditor.putBoolean(PRIVACY_TAG,true);
        mEditor.apply();


        InitVivoUnionSdk();


        Intent intent = new Intent(this, SplashDetailsLandscapeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 程序入口初始化vivo联运Sdk
     */
    private void InitVivoUnionSdk(){
        Log.d(TAG,"InitVivoUnionSdk 初始化vivo联运Sdk");

        VivoConfigInfo sdkConfig = new VivoConfigInfo();
        sdkConfig.setPassPrivacy(true);//通知sdk已经隐私协议检查过了
        VivoUnionSDK.initSdk(MainActivity.this, UnityPlayerActivity.APPID, false,
                sdkConfig);
        onPrivacyAgreed(this);


        //初始化vivo广告sdk
        InitVivoAdSdk();
    }

    /**
     * Forwards consent to VivoUnionSDK, using this activity as the context.
     */
    void onPrivacyAgreed(Context context) {
        VivoUnionSDK.onPrivacyAgreed(MainActivity.this);
    }

    /**
     * 初始化vivo广告sdk
     */
    private void InitVivoAdSdk(){

        Log.d(TAG,"InitVivoAdSdk 初始化vivo广告牌sdk");

        VAdConfig adConfig = new VAdConfig.Builder()

                .setMediaId(UnityPlayerActivity.MEDIA_ID)

                .setDebug(UnityPlayerActivity.isDebug)
                .setCustomController(new VCustomController() {
                    @Override
                    public boolean isCanUseLocation() {
                        return false;
                    }

                    @Override
                    public VLocation getLocation() {
                        return null;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }

                    @Override
                    public String getImei() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return true;
                    }

                    @Override
                    public boolean isCanPersonalRecommend() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseImsi() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseApplist() {
                        return true;
                    }
                })
                .build();


        // Initialises with the application context; the callback only logs the outcome, so a
        // failure does not stop startup.
        VivoAdManager.getInstance().init(MainActivity.this.getApplication(), adConfig, new VInitCallback() {
            @Override
            public void suceess() {
                Log.d(TAG,"vivoAdSdk广告成功初始化！");

            }

            @Override
            public void failed(@NonNull VivoAdError vivoAdError) {

                Log.e(TAG,"vivoAdSdk广告初始化失败！ failed: "+vivoAdError.getMsg());

            }
        });


    }


    /**
     * Both lifecycle hooks report to Umeng so that session time is tracked for this screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
