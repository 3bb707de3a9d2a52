/*
 * Opens each year's grid from 2018 to 2023 through the main screen's buttons and checks its
 * heading, its twelve month cells with names and images, and the intents sent when months 0, 5 and
 * 11 are tapped. The detail screens built from those intents are checked for title, the HTML their
 * WebView was given and the presence of the named image in assets. The detail menu's share, rate
 * and both home items are driven last.
 */
package com.daldania.telugucalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MonthScreensTest {
    /**
     * Indexed by year minus 2018, so 2021 gives index 3, the twentyone button.
     */
    private static final int[] YEAR_BUTTONS = {R.id.eighteen, R.id.nineteen, R.id.twenty, R.id.twentyone, R.id.twentytwo, R.id.twentythree};
    private static final String[] MONTHS = {"జనుఅరీ", "ఫిబ్రవరి", "మార్చ్", "ఏప్రిల్", "మే", "జూన్", "జులై", "ఆగష్టు",
            "సెప్టెంబర్", "అక్టోబర్", "నవంబర్", "డిసెంబర్"};
    /**
     * TAPPED and IMAGES are parallel: position 0 uses jan, 5 uses june, 11 uses dec.
     */
    private static final int[] TAPPED = {0, 5, 11};
    private static final String[] IMAGES = {"jan", "june", "dec"};

    /** Opens the given year's grid from the main screen's button. */
    private static Activity grid(MainActivity main, int year) {
        main.findViewById(YEAR_BUTTONS[year - 2018]).performClick();
        return Screens.open(Screens.started(main));
    }

    @Test
    public void eachYearsGridShowsItsTwelveMonthsAndATapOpensThatMonthsDetail() {
        MainActivity main = Screens.main();
        for (int year = 2018; year <= 2023; year++) {
            Activity grid = grid(main, year);
            assertEquals("Calendar " + year, ((TextView) grid.findViewById(R.id.heading)).getText().toString());
            GridView months = grid.findViewById(R.id.gridView);
            ListAdapter cells = months.getAdapter();
            assertEquals(12, cells.getCount());
            for (int i = 0; i < 12; i++) {
                // Cells come straight from the adapter, so no layout pass is needed.
                View cell = cells.getView(i, null, months);
                assertEquals(MONTHS[i], ((TextView) cell.findViewById(R.id.textView1)).getText().toString());
                assertNotNull(((ImageView) cell.findViewById(R.id.image)).getDrawable());
            }
            for (int position : TAPPED) {
                Intent detail = Screens.tapMonth(grid, position);
                assertEquals("com.daldania.telugucalendar.WebView" + year + "Activity", detail.getComponent().getClassName());
                assertEquals(MONTHS[position], detail.getStringExtra("detstring"));
                // The position travels as a string, for example "5" for June.
                assertEquals("" + position, detail.getStringExtra("pos1"));
            }
            grid.findViewById(R.id.quiz).performClick();
            assertEquals(grid.getString(R.string.url), Screens.started(grid).getDataString());
            grid.findViewById(R.id.back).performClick();
            assertTrue(grid.isFinishing());
        }
    }

    @Test
    public void detailShowsMonthAndYearWithThatMonthsImageAndItsMenuSharesRatesAndCloses() throws IOException {
        MainActivity main = Screens.main();
        for (int year = 2018; year <= 2023; year++) {
            Activity grid = grid(main, year);
            for (int t = 0; t < TAPPED.length; t++) {
                Activity detail = Screens.open(Screens.tapMonth(grid, TAPPED[t]));
                assertEquals(MONTHS[TAPPED[t]] + " " + year, ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle().toString());
                ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) detail.findViewById(R.id.imageWebView)).getLastLoadDataWithBaseURL();
                // Image name is the month prefix plus the two-digit year: 2019 and position 5 give
                // "june19.png".
                String image = IMAGES[t] + (year - 2000) + ".png";
                assertEquals("file:///android_asset/", page.baseUrl);
                assertTrue(page.data, page.data.contains("<img src=\"" + image + "\""));
                // The relative img src resolves against the assets base URL, so the file must
                // exist in assets; open throws IOException when it does not.
                detail.getAssets().open(image).close();
            }
        }

        Activity detail = Screens.open(Screens.tapMonth(grid(main, 2018), 0));
        shadowOf(detail).clickMenuItem(R.id.action_share);
        Intent share = Screens.started(detail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(detail.getString(R.string.SHARETEXT) + " https://play.google.com/store/apps/details?id=com.daldania.telugucalendar",
                share.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(detail).clickMenuItem(R.id.action_rate);
        assertEquals("market://details?id=com.daldania.telugucalendar", Screens.started(detail).getDataString());
        // Both the app's own home id and the platform's home id finish the detail screen.
        shadowOf(detail).clickMenuItem(R.id.home);
        assertTrue(detail.isFinishing());

        detail = Screens.open(Screens.tapMonth(grid(main, 2021), 11));
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }
}
