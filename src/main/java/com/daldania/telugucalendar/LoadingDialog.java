/*
 * Dialog with no title and a transparent window that shows the ads loading layout; AdLoader shows
 * it while an interstitial loads.
 */
package com.daldania.telugucalendar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;

public class LoadingDialog extends Dialog {

    private DialogInterface.OnDismissListener dismissListener;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ads_loading_dialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }
    }
}
