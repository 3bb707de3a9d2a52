package com.daldania.telugucalendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import org.robolectric.Robolectric;

/** Drives screens the way the app joins them: each next screen from the intent its caller sent. */
final class Screens {
    private Screens() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The intent that the activity started last, after letting pending work (ad answers) run. */
    static Intent started(Activity activity) {
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps a month in a year's grid and returns the intent that the grid sent on. */
    static Intent tapMonth(Activity grid, int position) {
        GridView months = grid.findViewById(R.id.gridView);
        months.performItemClick(months.getAdapter().getView(position, null, months), position, position);
        return started(grid);
    }

    static <T extends Activity> T open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
