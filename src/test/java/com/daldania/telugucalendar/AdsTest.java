/*
 * Checks under Robolectric that each ad area shows its fallback text when no ad is shown,
 * following the real path from the main screen to a year grid, a month detail and the back-key
 * rating dialog. A second test checks that, offline, a year button skips the loading dialog but
 * still opens the year's grid.
 */
package com.daldania.telugucalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static void assertShown(View view) {
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void withNoFillEveryAdAreaShowsItsFallbackText() {
        MainActivity main = Screens.main();
        assertShown(main.findViewById(R.id.ntive_ads_text));
        // The native ad container stays hidden while its fallback text is visible.
        assertEquals(View.GONE, main.findViewById(R.id.relative_native_ads).getVisibility());

        // Each later screen is built from the intent its caller actually started, so every ad area
        // is checked in its real flow.
        main.findViewById(R.id.eighteen).performClick();
        Activity grid = Screens.open(Screens.started(main));
        assertShown(grid.findViewById(R.id.ntive_banner_ads_text));
        assertShown(grid.findViewById(R.id.ads_text));
        assertEquals(View.GONE, grid.findViewById(R.id.banner_container1).getVisibility());

        Activity detail = Screens.open(Screens.tapMonth(grid, 0));
        assertShown(detail.findViewById(R.id.ntive_banner_ads_text));

        // Back on the main screen opens the rating dialog, whose ad area is checked after idling
        // so queued main-thread work has run.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog rating = ShadowDialog.getLatestDialog();
        Screens.idle();
        assertShown(rating.findViewById(R.id.ntive_banner_ads_text));
    }

    @Test
    public void offlineTheInterstitialShowsNoLoadingDialogAndStillOpensTheNextScreen() {
        MainActivity main = Screens.main();
        // A null active network makes InternetChecker.isConnected return false.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        main.findViewById(R.id.twentythree).performClick();
        // No dialog of any kind was shown during this test, yet the grid intent below is still
        // sent.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Month2023Activity.class.getName(), Screens.started(main).getComponent().getClassName());
    }
}
