/*
 * Shows one year's calendar as a grid of month tiles and opens a detail screen for a tapped month.
 * onCreate loads the ads, sets the heading and wires the back and quiz buttons. It then fills the
 * grid from buildItems, which pairs each image in the image_ids array resource with the month name
 * at the same index. A tap sends the month name and the tile index, both as strings, to
 * WebView2018Activity through AdLoader.showInterstitialAd.
 */
package com.daldania.telugucalendar;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class Month2018Activity extends AppCompatActivity {

    private String[]                monthNames;
    private GridItemAdapter         monthAdapter;
    private GridView                gridView;
    private Intent                  detailIntent;

    private ImageView               backButton;
    private GifImageView            quizButton;
    TextView                        headingText;
    TextView                        adsText;
    TextView                        bannerAdsText;

    NativeAdLayout                  bannerAd;
    LinearLayout                    bannerContainer;

    /**
     * Returns twelve names as a new array on each call, so a caller may change its copy. Being
     * static, it can be called without an instance.
     */
    public static String[] monthNames() {
        return new String[]{"\u0c1c\u0c28\u0c41\u0c05\u0c30\u0c40", "\u0c2b\u0c3f\u0c2c\u0c4d\u0c30\u0c35\u0c30\u0c3f",
                "\u0c2e\u0c3e\u0c30\u0c4d\u0c1a\u0c4d", "\u0c0f\u0c2a\u0c4d\u0c30\u0c3f\u0c32\u0c4d", "\u0c2e\u0c47",
                "\u0c1c\u0c42\u0c28\u0c4d", "\u0c1c\u0c41\u0c32\u0c48", "\u0c06\u0c17\u0c37\u0c4d\u0c1f\u0c41",
                "\u0c38\u0c46\u0c2a\u0c4d\u0c1f\u0c46\u0c02\u0c2c\u0c30\u0c4d",
                "\u0c05\u0c15\u0c4d\u0c1f\u0c4b\u0c2c\u0c30\u0c4d", "\u0c28\u0c35\u0c02\u0c2c\u0c30\u0c4d",
                "\u0c21\u0c3f\u0c38\u0c46\u0c02\u0c2c\u0c30\u0c4d"};
    }

    /**
     * Tile i gets image i and name i, so image_ids must hold no more than twelve entries;
     * otherwise names[i] throws ArrayIndexOutOfBoundsException.
     */
    private ArrayList<MonthGridItem> buildItems() {
        ArrayList<MonthGridItem> items  = new ArrayList<>();
        String[] names                  = monthNames();
        // A TypedArray is given back with recycle() once the ids are read.
        TypedArray myImages             = getResources().obtainTypedArray(R.array.image_ids);

        for (int i = 0; i < myImages.length(); i++) {
            // getResourceId returns -1 when an entry is not a resource. Every bitmap is decoded in
            // onCreate on the main thread before the grid is shown.
            Bitmap bitmap   = BitmapFactory.decodeResource(getResources(),
                    myImages.getResourceId(i, -1));
            items.add(new MonthGridItem(bitmap, names[i]));
        }
        myImages.recycle();
        return items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month);

        bannerAdsText   = findViewById(R.id.ntive_banner_ads_text);
        bannerAd        = findViewById(R.id.native_banner_ad_container);
        AdLoader.loadNativeBannerAd(Month2018Activity.this, bannerAd, bannerAdsText, getString(R.string.native_banner_ads_id));
        adsText         = findViewById(R.id.ads_text);
        bannerContainer = findViewById(R.id.banner_container1);
        AdLoader.loadBannerAd(Month2018Activity.this, bannerContainer, adsText, getString(R.string.banner_ads_id));
        headingText     = findViewById(R.id.heading);
        // The heading joins the calendar label and the year label with a single space.
        headingText.setText(getString(R.string.calendar) + " " + getString(R.string.eighteen));
        backButton      = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        quizButton      = findViewById(R.id.quiz);
        quizButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent   = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getString(R.string.url)));
                startActivity(intent);
            }
        });

        gridView        = findViewById(R.id.gridView);

        monthAdapter    = new GridItemAdapter(this,
                R.layout.row_item, buildItems());

        gridView.setAdapter(monthAdapter);
        // The field is filled after the adapter is set. The click listener indexes it by grid
        // position, which matches buildItems because both use monthNames() in the same order.
        monthNames      = monthNames();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                detailIntent    = new Intent(Month2018Activity.this, WebView2018Activity.class);
                // Concatenating with "" turns values into strings, so position 2 is sent as "2"
                // under pos1, next to the month name under detstring.
                detailIntent.putExtra("detstring", "" + monthNames[position] + "");
                detailIntent.putExtra("pos1", "" + position + "");
                // The detail intent goes to AdLoader.showInterstitialAd instead of being started
                // here, as the year buttons on the home screen do.
                AdLoader.showInterstitialAd(Month2018Activity.this, detailIntent, getString(R.string.intertitial_ads_id), false);
            }
        });
    }
}
