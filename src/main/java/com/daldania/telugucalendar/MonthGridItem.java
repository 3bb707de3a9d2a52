/*
 * Immutable pair of a bitmap and its label, fixed at construction and read by GridItemAdapter to
 * fill one grid cell.
 */
package com.daldania.telugucalendar;

import android.graphics.Bitmap;

public class MonthGridItem {
    public MonthGridItem(Bitmap pBitmap, String pLabel) {
        this.bitmap = pBitmap;
        this.label = pLabel;
    }

    private Bitmap bitmap;
    private String label;

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public String getLabel() {
        return this.label;
    }
}
