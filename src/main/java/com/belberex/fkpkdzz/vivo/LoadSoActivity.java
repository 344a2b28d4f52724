/*
 * Shows the health notice layout for a fixed delay, then opens UnityPlayerActivity and finishes
 * itself. The jump is posted on the shared UnityPlayerActivity.MainHandler and removed again in
 * onDestroy, so closing this screen early cancels it. Pause and resume are reported to
 * MobclickAgent.
 */
package com.belberex.fkpkdzz.vivo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.belberex.fkpkdzz.vivo.unity.UnityPlayerActivity;
import com.umeng.analytics.MobclickAgent;

public class LoadSoActivity extends Activity {

    /**
     * Wait in milliseconds before the game opens; 3000 gives three seconds of notice.
     */
    private int delay=3000;

    private Runnable toGame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("logcatTag","LoadSoActivity.onCreate() 健康公告页面启动...");

        super.onCreate(savedInstanceState);

        setContentView(R.layout.health_notice);

        // Kept in a field so that onDestroy can remove this same Runnable instance from the
        // handler.
        toGame=()->{
            Intent intent=new Intent(this, UnityPlayerActivity.class);
            startActivity(intent);
            finish();
        };
        UnityPlayerActivity.MainHandler.postDelayed(toGame,delay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Back during the notice must not open the game later.
        UnityPlayerActivity.MainHandler.removeCallbacks(toGame);
    }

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
