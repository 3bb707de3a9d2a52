/*
 * Activity that shows one month's calendar image from app assets in a WebView, with a native
 * banner ad below and a toolbar menu. onCreate reads the month index "pos1" and the title text
 * "detstring" from the intent extras. It maps the index to an asset file name through
 * getMonthImage and hands that name to loadImage. Menu items lead to finish, rateApp or shareApp.
 */
package com.daldania.telugucalendar;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.NativeAdLayout;

public class WebView2023Activity extends AppCompatActivity {
    TextView bannerAdText;
    NativeAdLayout bannerAdContainer;
    String detailText;
    String position;
    WebView webView;
    Toolbar toolbar;

    public void loadImage(String image) {
        this.webView = findViewById(R.id.imageWebView);
        this.webView.setBackgroundColor(Color.TRANSPARENT);
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><title>cl</title></head><body bgcolor=\"#FFFFFF\"><img src=\"");
        sb.append(image);
        sb.append("\" width=\"100%\"/></body></html>");
        this.webView.loadDataWithBaseURL("file:///android_asset/", sb.toString(), "text/html", "utf-8", "");
        this.webView.getSettings().setBuiltInZoomControls(true);
        // An initial scale of 1, together with overview mode and a wide viewport, makes the page
        // open fully zoomed out to fit the screen. The built-in controls then let the user zoom
        // in.
        this.webView.setInitialScale(1);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
    }

    // Maps a month index ("0".."11") to its image; any other text falls back to January. A null
    // month throws NullPointerException.
    public String getMonthImage(String month) {
        switch (month) {
            case "0":
                return "jan23.png";
            case "1":
                return "feb23.png";
            case "2":
                return "mar23.png";
            case "3":
                return "apr23.png";
            case "4":
                return "may23.png";
            case "5":
                return "june23.png";
            case "6":
                return "july23.png";
            case "7":
                return "aug23.png";
            case "8":
                return "sep23.png";
            case "9":
                return "oct23.png";
            case "10":
                return "nov23.png";
            case "11":
                return "dec23.png";
            default:
                return "jan23.png";
        }
    }

    /**
     * Opens the store app's listing, or the web page when no app handles market: URIs.
     */
    public void rateApp() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException ex) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        bannerAdText = findViewById(    R.id.ntive_banner_ads_text);
        bannerAdContainer = findViewById(R.id.native_banner_ad_container);
        // The ad load starts before the extras are read, so it runs whatever month is shown.
        AdLoader.loadNativeBannerAd(WebView2023Activity.this, bannerAdContainer, bannerAdText, getString(R.string.native_banner_ads_id));

        toolbar = findViewById(R.id.toolbar);
        // The launching intent must carry extras; if it has none, extras is null and the next line
        // throws NullPointerException.
        Bundle extras = getIntent().getExtras();
        this.position = extras.getString("pos1");
        this.detailText = extras.getString("detstring");
        // The title joins the detail text and a year string; a missing "detstring" extra would
        // show the word null.
        toolbar.setTitle(this.detailText + " " + getString(R.string.twentythree));

        loadImage(getMonthImage(this.position));
        setSupportActionBar(toolbar);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // android.R.id.home is the toolbar's Up arrow, while R.id.home is the app's own id; both
        // finish the activity. Rate is checked first, and every other id goes to the switch.
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        } else if (itemId != R.id.action_rate) {
            switch (itemId) {
                case R.id.action_share:
                    shareApp();
                    return true;
                case R.id.home:
                    finish();
                    return true;
                default:
                    return super.onOptionsItemSelected(menuItem);
            }
        } else {
            rateApp();
            return true;
        }
    }

    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.SHARESUBJECT));
        // The share text ends with a store link built from this app's package name.
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.SHARETEXT) + " https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(intent, "Share via"));
    }
}
