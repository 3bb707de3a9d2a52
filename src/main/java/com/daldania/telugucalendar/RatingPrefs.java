package com.daldania.telugucalendar;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers in SharedPreferences whether the user has rated the app.
 */
public class RatingPrefs {
    private final SharedPreferences prefs;

    public RatingPrefs(Context pContext) {
        this.prefs = pContext.getSharedPreferences("rating", Context.MODE_PRIVATE);
    }

    public void setRated(boolean pRated) {
        this.prefs.edit().putBoolean("rated", pRated).apply();
    }
}
