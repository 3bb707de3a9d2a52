/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads), which is an ad service and is not
 * served here. There is no ad network: every load answers its listener with a "no fill" error.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** The listener a load answers; loadAd(config) on any ad answers it on the main thread. */
public class LoadAdConfig {
    private final Ad ad;
    private final AdListener listener;

    LoadAdConfig(Ad ad, AdListener listener) {
        this.ad = ad;
        this.listener = listener;
    }

    void answerNoFill() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(ad, AdError.NO_FILL));
        }
    }

    public static class Builder<L extends AdListener> {
        private final Ad ad;
        private L listener;

        Builder(Ad ad) {
            this.ad = ad;
        }

        public Builder<L> withAdListener(L adListener) {
            this.listener = adListener;
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig(ad, listener);
        }
    }
}
