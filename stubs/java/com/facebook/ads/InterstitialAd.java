/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads), which is an ad service and is not
 * served here. There is no ad network: every load answers its listener with a "no fill" error.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public LoadAdConfig.Builder<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>(this);
    }

    public void loadAd(LoadAdConfig config) {
        config.answerNoFill();
    }

    public boolean show() {
        return false;
    }
}
