/*
 * Shows the privacy_policy layout, which holds the policy text, and reports this screen's resume
 * and pause to Umeng through MobclickAgent.
 */
package com.belberex.fkpkdzz.vivo.privacyview;

import android.app.Activity;
import android.os.Bundle;

import com.belberex.fkpkdzz.vivo.R;
import com.umeng.analytics.MobclickAgent;

public class PrivacyPolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onResume call so each visit to this page is opened and closed in Umeng's
        // page statistics.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
