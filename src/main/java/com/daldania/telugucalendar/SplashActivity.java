/*
 * Shows the splash layout and starts the Audience Network SDK. After SPLASH_DELAY_MILLIS (5000 ms)
 * it opens MainActivity and finishes itself.
 */
package com.daldania.telugucalendar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

public class SplashActivity extends AppCompatActivity {
    private static int SPLASH_DELAY_MILLIS = 5000;
    /**
     * Created on the main thread during construction, so it posts to the main looper. onDestroy
     * clears this same instance.
     */
    private final Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AudienceNetworkAds.initialize(this);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(mainIntent);
                // Removes the splash from the back stack, so pressing Back in MainActivity does
                // not show the splash again.
                finish();
            }
        }, SPLASH_DELAY_MILLIS);

    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the delay ends cancels the hand-over to MainActivity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
