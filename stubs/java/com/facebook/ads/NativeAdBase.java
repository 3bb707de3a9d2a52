/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads), which is an ad service and is not
 * served here. There is no ad network: every load answers its listener with a "no fill" error.
 */
package com.facebook.ads;

import android.content.Context;

/** What NativeAd and NativeBannerAd share. */
public class NativeAdBase implements Ad {
    public NativeAdBase(Context context, String placementId) {
    }

    public LoadAdConfig.Builder<NativeAdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>(this);
    }

    public void loadAd(LoadAdConfig config) {
        config.answerNoFill();
    }
}
