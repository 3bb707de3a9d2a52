/*
 * Initializes OneSignal push notifications when the app process starts, before any activity is
 * created.
 */
package com.daldania.telugucalendar;

import android.app.Application;

import com.onesignal.OneSignal;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // OneSignal Initialization
        OneSignal.Builder oneSignalObj=OneSignal.startInit(this);
        oneSignalObj.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        oneSignalObj.unsubscribeWhenNotificationsAreDisabled(true);
        // Called after both options are set so that they take effect.
        oneSignalObj.init();
    }
}
