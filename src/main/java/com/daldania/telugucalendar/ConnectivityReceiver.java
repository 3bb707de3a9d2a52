/*
 * Receives broadcasts and, when one carries extras, checks connectivity through InternetChecker.
 * While offline it shows a non-cancelable alert, and the alert's OK button checks again.
 */
package com.daldania.telugucalendar;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public class ConnectivityReceiver extends BroadcastReceiver {
    public void checkInternet(Context pContext) {
        if (!InternetChecker.isConnected(pContext)) {
            showAlert(pContext, "Error", "No Internet Connection Please Try Again....!!");
        }
    }

    public void showAlert(final Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false).setPositiveButton(context.getString(R.string.text_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The check runs before the dialog closes, so if the device is still offline a new
                // alert opens as this one goes. The loop ends only once a connection exists.
                checkInternet(context);
                dialog.cancel();
            }
        }).show();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without extras are ignored.
        if (intent.getExtras() != null) {
            checkInternet(context);
        }
    }
}
