/*
 * Reuses the 2023 month detail screen, showing 2020 month images and a 2020 title suffix.
 */
package com.daldania.telugucalendar;

import android.os.Bundle;

/**
 * The 2023 detail screen with 2020's title and month images.
 */
public class WebView2020Activity extends WebView2023Activity {
    @Override
    public String getMonthImage(String month) {
        // For example "dec23.png" becomes "dec20.png"; a name without "23.png" passes through
        // unchanged.
        return super.getMonthImage(month).replace("23.png", "20.png");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle(this.detailText + " " + getString(R.string.twenty));
    }
}
