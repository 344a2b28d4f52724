/*
 * Builds a title-less dialog from the privacy_dialog layout and has no logic of its own, so its
 * buttons and tip text are wired by whoever creates it.
 */
package com.belberex.fkpkdzz.vivo.privacyview;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.belberex.fkpkdzz.vivo.R;

public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        // Must run before setContentView, because Android refuses window features once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.privacy_dialog);
        // Only the two buttons close it: no Back, no tap outside.
        setCancelable(false);
    }
}
