/*
 * Drives the main screen under Robolectric: the drawer through the toolbar icon and back, the
 * drawer menu's share, rate and policy intents, the year buttons and loading dialog, the quiz
 * links, the back-key rating dialog, and the connectivity alert. Each test builds a fresh screen
 * with Screens.main and reads started intents through Screens.started, which idles the looper
 * first. The rating dialog's result is read from the "rating" preferences file and "rated" key
 * that RatingPrefs writes.
 */
package com.daldania.telugucalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.hsalf.smilerating.SmileRating;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Store page address expected in the share text and in the rating dialog's store links.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.daldania.telugucalendar";

    /** Lets the drawer's slide run to its end, frame by frame. */
    private static void settle(DrawerLayout drawer) {
        // Sixty frames of 16 ms, about one second; each frame calls computeScroll, which advances
        // the drawer's settle animation.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    private static View navigationButton(Toolbar toolbar) {
        // The navigation icon is taken as the first ImageButton child of the toolbar.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("the toolbar has no navigation button");
    }

    @Test
    public void menuIconOpensTheDrawerBackClosesItAndItsItemsShareRateAndShowThePolicy() {
        MainActivity main = Screens.main();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        navigationButton(main.findViewById(R.id.toolbar)).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer open, back closes it instead of finishing the screen.
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());

        NavigationView nav = main.findViewById(R.id.nav_view);
        drawer.openDrawer(GravityCompat.START);
        settle(drawer);
        // Flag 0 runs the item's selection handler as a tap on the item would.
        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        Intent chooser = Screens.started(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.SHARETEXT) + " " + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(main.getString(R.string.SHARESUBJECT), share.getStringExtra(Intent.EXTRA_SUBJECT));

        nav.getMenu().performIdentifierAction(R.id.rate, 0);
        // By default rate opens the store's market link.
        assertEquals("market://details?id=com.daldania.telugucalendar", Screens.started(main).getDataString());
        nav.getMenu().performIdentifierAction(R.id.policy, 0);
        assertEquals("http://policy.example/privacy-policy.html", Screens.started(main).getDataString());

        // With the drawer now closed, back finishes the screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateFallsBackToTheWebPageWhenNoAppHandlesMarketLinks() {
        MainActivity main = Screens.main();
        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException; only the web address gets a handler here, so the market link
        // fails and the web page must be opened.
        shadowOf(main.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.example";
        browser.activityInfo.name = "browser.example.Browser";
        String web = "http://play.google.com/store/apps/details?id=com.daldania.telugucalendar";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);

        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.rate, 0);
        assertEquals(web, Screens.started(main).getDataString());
    }

    @Test
    public void yearButtonsShowTheLoadingDialogThenOpenTheirYearsMonthGrid() {
        MainActivity main = Screens.main();
        // Parallel arrays: button i must open grids[i], for example twentyone opens
        // Month2021Activity.
        int[] buttons = {R.id.eighteen, R.id.nineteen, R.id.twenty, R.id.twentyone, R.id.twentytwo, R.id.twentythree};
        Class<?>[] grids = {Month2018Activity.class, Month2019Activity.class, Month2020Activity.class,
                Month2021Activity.class, Month2022Activity.class, Month2023Activity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // The loading dialog is showing right after the tap; once Screens.started idles the
            // looper, the grid intent is present and the dialog is closed.
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading instanceof LoadingDialog);
            assertTrue(loading.isShowing());
            assertEquals(grids[i].getName(), Screens.started(main).getComponent().getClassName());
            assertFalse(loading.isShowing());
        }
    }

    @Test
    public void quizButtonsOpenTheQuizPage() {
        MainActivity main = Screens.main();
        main.findViewById(R.id.quiz).performClick();
        assertEquals(main.getString(R.string.url), Screens.started(main).getDataString());
        main.findViewById(R.id.quiz2).performClick();
        assertEquals(main.getString(R.string.url), Screens.started(main).getDataString());
    }

    @Test
    public void backOpensOneRatingDialogWhereThreeOrFourStarsRateAndLowerKeepsItOpen() {
        MainActivity main = Screens.main();
        // A volume key is not consumed and opens no dialog.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertNull(ShadowDialog.getLatestDialog());
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer at once, without animation.
        drawer.openDrawer(GravityCompat.START, false);
        // A full down and up back pair while the drawer is open only closes the drawer.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A repeat of the same back press, 500 ms later with repeat count 1, is consumed without
        // opening a second dialog.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent.changeTimeRepeat(back, back.getEventTime() + 500, 1)));
        assertSame(dialog, ShadowDialog.getLatestDialog());
        SmileRating rating = dialog.findViewById(R.id.smile_rating);
        // Children 0 to 2 of the rating bar start nothing and keep the dialog open; child 4 and,
        // below, child 3 open the store page, close the dialog and set the rated flag.
        for (int level = 0; level <= 2; level++) {
            rating.getChildAt(level).performClick();
            assertNull(Screens.started(main));
            assertTrue(dialog.isShowing());
        }
        rating.getChildAt(4).performClick();
        assertEquals(STORE, Screens.started(main).getDataString());
        assertFalse(dialog.isShowing());
        assertTrue(main.getSharedPreferences("rating", Context.MODE_PRIVATE).getBoolean("rated", false));

        // commit writes synchronously, so the flag is reset before back is pressed again.
        main.getSharedPreferences("rating", Context.MODE_PRIVATE).edit().clear().commit();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog = ShadowDialog.getLatestDialog();
        ((SmileRating) dialog.findViewById(R.id.smile_rating)).getChildAt(3).performClick();
        assertEquals(STORE, Screens.started(main).getDataString());
        assertFalse(dialog.isShowing());
        assertTrue(main.getSharedPreferences("rating", Context.MODE_PRIVATE).getBoolean("rated", false));

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog = ShadowDialog.getLatestDialog();
        // In the dialog, quiz opens the quiz page, txtExit starts the home screen intent, and
        // txtYes opens the store page and closes the dialog.
        dialog.findViewById(R.id.quiz).performClick();
        assertEquals(main.getString(R.string.url), Screens.started(main).getDataString());
        dialog.findViewById(R.id.txtExit).performClick();
        Intent home = Screens.started(main);
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        dialog.findViewById(R.id.txtYes).performClick();
        assertEquals(STORE, Screens.started(main).getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void connectivityBroadcastWithExtrasWhileDisconnectedShowsAnAlertWhoseOkChecksAgainUntilTheScreenCloses() {
        // The controller is kept so the screen can be paused, stopped and destroyed at the end.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true);
        main.sendBroadcast(change);
        Screens.idle();
        // While a connection is still reported, a broadcast carrying the no-connectivity extra
        // brings no alert.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // Disconnected, but a broadcast without extras still brings no alert.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Extras and no connection together bring a non-cancelable alert.
        main.sendBroadcast(change);
        Screens.idle();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("No Internet Connection Please Try Again....!!", shadowOf(alert).getMessage().toString());
        assertFalse(shadowOf(alert).isCancelable());

        // A null network keeps the check failing, so OK closes this alert and shows a fresh one.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(alert, again);
        assertTrue(again.isShowing());
        assertFalse(alert.isShowing());
        assertEquals(main.getString(R.string.text_ok), again.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        screen.pause().stop().destroy();
        // Destroying the screen leaves no broadcast receiver registered.
        assertTrue(shadowOf(main.getApplication()).getRegisteredReceivers().isEmpty());
    }
}
