/*
 * Loads Audience Network ads (interstitial, banner, native and native banner) into views supplied
 * by the caller. All four loaders share a static flag, so the SDK is initialized lazily on the
 * first call only. Each loader builds an ad object, attaches a listener and starts an asynchronous
 * load. The callbacks then switch visibility between the ad container and a fallback TextView. The
 * interstitial path also shows a LoadingDialog while it loads. Once the ad is dismissed or fails,
 * it starts the given intent and can finish the activity.
 */
package com.daldania.telugucalendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

public class AdLoader {
    /**
     * Static and shared by every loader, so whichever loader runs first performs
     * AudienceNetworkAds.initialize. The flag then stays true for the rest of the process.
     */
    private static boolean initialized;

    /**
     * Navigation waits for the ad outcome: the intent is started only after the ad is closed or
     * fails to load, and a null intent starts nothing. When isFinish is true, the calling activity
     * finishes at that same point.
     */
    public static void showInterstitialAd(Activity activity, Intent intent, String adKey, boolean isFinish) {
        if (!initialized) {
            AudienceNetworkAds.initialize(activity);
            initialized = true;
            Log.e("LLLL :", "Initialize");
        }
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        // The dialog appears only when some network is active. The later dismiss calls check
        // isShowing, so they work whether or not it was shown.
        if (isNetworkAvailable(activity)) {
            loadingDialog.show();
        }
        InterstitialAd interstitialAd = new InterstitialAd(activity, adKey);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad pAd) {

            }

            // Runs after the user closes a displayed ad. The dialog was already dismissed in
            // onAdLoaded, so only navigation remains here.
            @Override
            public void onInterstitialDismissed(Ad pAd) {
                if (intent != null) {
                    activity.startActivity(intent);
                }
                if (isFinish) {
                    activity.finish();
                }
            }

            // Does the same navigation as a dismissal, so a failed load still moves the user on
            // instead of leaving them on the dialog.
            @Override
            public void onError(Ad pAd, AdError pAdError) {
                Log.e("LLLL_FB_Interstitial", "FB Interstitial failed to load : " + pAdError.getErrorMessage());
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (intent != null) {
                    activity.startActivity(intent);
                }
                if (isFinish) {
                    activity.finish();
                }
            }

            @Override
            public void onAdLoaded(Ad pAd) {
                // The ad is shown as soon as it loads, so the interstitial appears without any
                // further call from the caller.
                interstitialAd.show();
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onInterstitialDisplayed(Ad pAd) {

            }

            @Override
            public void onLoggingImpression(Ad pAd) {

            }
        }).build());
    }

    /**
     * The AdView is added to the container before loading starts, and each call adds another one.
     * On success the container is shown and the fallback text hidden; on error the reverse
     * happens.
     */
    public static void loadBannerAd(Activity activity, LinearLayout linearLayout, TextView textView, String adKey) {

        if (!initialized) {
            AudienceNetworkAds.initialize(activity);
            initialized = true;
        }
        AdView fbAdView = new AdView(activity, adKey, AdSize.BANNER_HEIGHT_50);
        linearLayout.addView(fbAdView);
        fbAdView.loadAd(fbAdView.buildLoadAdConfig().withAdListener(new AdListener() {
            @Override
            public void onAdClicked(Ad pAd) {

            }

            @Override
            public void onAdLoaded(Ad pAd) {
                linearLayout.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
            }

            @Override
            public void onError(Ad pAd, AdError pAdError) {
                linearLayout.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoggingImpression(Ad pAd) {

            }
        }).build());
    }

    /**
     * With keepContainerOnError true, a failed load keeps the container visible next to the
     * fallback text.
     */
    public static void loadNativeAd(Activity activity, RelativeLayout relativeLayout, TextView textView, String adKey, boolean keepContainerOnError) {
        if (!initialized) {
            AudienceNetworkAds.initialize(activity);
            initialized = true;
            Log.e("LLLL :", "Initialize");
        }
        // Nothing is added to the container until onAdLoaded, so a failed load leaves it empty.
        NativeAd nativeAd = new NativeAd(activity, adKey);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onAdClicked(Ad pAd) {

            }

            @Override
            public void onError(Ad pAd, AdError pAdError) {
                Log.e("LLLL_FB_Native :", "FB Native failed to load : " + pAdError.getErrorMessage());
                // The fallback text is shown on every error, whatever keepContainerOnError is set
                // to.
                textView.setVisibility(View.VISIBLE);
                if (!keepContainerOnError) {
                    relativeLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdLoaded(Ad pAd) {
                // Renders the ad with the SDK's built-in template. Each successful load appends a
                // further child to the container.
                View adView = NativeAdView.render(activity, nativeAd);
                relativeLayout.addView(adView);
                relativeLayout.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
            }

            @Override
            public void onLoggingImpression(Ad pAd) {

            }

            @Override
            public void onMediaDownloaded(Ad pAd) {

            }
        }).build());
    }

    /**
     * Rendering is handed to renderNativeBannerAd once the load succeeds. On error only the
     * fallback text is changed; the container's visibility is left as it was.
     */
    public static void loadNativeBannerAd(Activity activity, NativeAdLayout nativeAdLayout, TextView textView, String adKey) {
        if (!initialized) {
            AudienceNetworkAds.initialize(activity);
            initialized = true;
            Log.e("LLLL :", "Initialize");
        }
        NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, adKey);
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onAdClicked(Ad pAd) {

            }

            @Override
            public void onError(Ad pAd, AdError pAdError) {
                Log.e("LLLL_FB_Native_Banner", "FB Native Banner failed to load : " + pAdError.getErrorMessage());
                textView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded(Ad pAd) {
                // Ignores load callbacks for any ad other than the one this call created.
                if (nativeBannerAd != pAd) {
                    return;
                }
                textView.setVisibility(View.GONE);
                renderNativeBannerAd(activity, nativeAdLayout, nativeBannerAd);
            }

            @Override
            public void onLoggingImpression(Ad pAd) {

            }

            @Override
            public void onMediaDownloaded(Ad pAd) {

            }
        }).build());
    }

    /**
     * Calls unregisterView first so the ad drops any views it was tied to before new ones are
     * registered. The layout is inflated without being attached, then added to the container by
     * hand.
     */
    public static void renderNativeBannerAd(Activity activity, NativeAdLayout nativeAdLayout, NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.fb_native_banner, nativeAdLayout, false);
        nativeAdLayout.addView(linearLayout);
        nativeAdLayout.setVisibility(View.VISIBLE);
        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = linearLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeBannerAd, nativeAdLayout);
        // Clearing the container first ensures it holds exactly one options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = linearLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = linearLayout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = linearLayout.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = linearLayout.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = linearLayout.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE, unlike GONE, keeps the button's space in the row when the ad has no call to
        // action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Views that respond to clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(linearLayout, nativeAdIconView, clickableViews);
    }

    /**
     * Returns true whenever any active network exists, without checking whether it is actually
     * connected.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null;
    }
}
