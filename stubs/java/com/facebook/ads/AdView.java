/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads), which is an ad service and is not
 * served here. There is no ad network: every load answers its listener with a "no fill" error.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public LoadAdConfig.Builder<AdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>(this);
    }

    public void loadAd(LoadAdConfig config) {
        config.answerNoFill();
    }
}
