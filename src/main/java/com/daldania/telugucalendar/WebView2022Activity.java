/*
 * Reuses the 2023 month detail screen, showing 2022 month images and a 2022 title suffix.
 */
package com.daldania.telugucalendar;

import android.os.Bundle;

/**
 * The 2023 detail screen with 2022's title and month images.
 */
public class WebView2022Activity extends WebView2023Activity {
    @Override
    public String getMonthImage(String month) {
        // For example "june23.png" becomes "june22.png"; a name without "23.png" passes through
        // unchanged.
        return super.getMonthImage(month).replace("23.png", "22.png");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle(this.detailText + " " + getString(R.string.twentytwo));
    }
}
