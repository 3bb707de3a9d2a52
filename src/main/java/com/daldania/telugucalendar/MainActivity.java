/*
 * Runs the home screen. It has a toolbar whose navigation icon opens a side drawer, drawer items
 * for sharing, rating and a privacy page, and buttons that open the quiz URL, the games screen or
 * one of six year calendar screens, along with native ads. onCreate wires every view and registers
 * a connectivity receiver, which onDestroy unregisters. The drawer toggle, onKeyDown and
 * onBackPressed all work on the drawer_layout view. Back with the drawer open closes it, and Back
 * with it closed opens the rating dialog built by showRateDialog, whose choices can open the store
 * listing and record the rating in RatingPrefs.
 */
package com.daldania.telugucalendar;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.navigation.NavigationView;
import com.hsalf.smilerating.SmileRating;

import pl.droidsonroids.gif.GifImageView;

/**
 * Home screen with the navigation drawer, year calendar buttons, quiz and games links, ads, and a
 * rating dialog shown on Back.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned in onCreate and read by onKeyDown, the toolbar click listener and
     * onOptionsItemSelected, so those paths expect onCreate to have run first.
     */
    DrawerLayout                            drawerLayout;
    private ConnectivityReceiver            connectivityReceiver;
    private ActionBarDrawerToggle           mDrawerToggle;
    private Toolbar mToolbar;
    private GifImageView quizButton,        quizButton2;
    private ImageView    gameButton;

    ImageView month2018Button,              month2019Button,    month2020Button,
            month2021Button,                month2022Button,    month2023Button;
    /**
     * Overwritten by each year button click, so it holds the intent for the last button tapped.
     */
    private Intent                          monthIntent;
    /**
     * Created in onCreate; the smiley listener in showRateDialog calls setRated(true) on it.
     */
    RatingPrefs                             ratingPrefs;

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

        // The action is chosen by menu id: share, rate or policy. Any other id just closes the
        // drawer.
        int id = menuItem.getItemId();
        Intent shareIntent, i, marketFeedbackIntent;
        if (id == R.id.nav_share) {
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                    getResources().getString(R.string.SHARESUBJECT));
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    getResources().getString(R.string.SHARETEXT) + " https://play.google.com/store/apps/details?id=" + getPackageName());
            // Wrapping the intent in a chooser makes the user pick the target app each time, under
            // the title "Share via".
            shareIntent = Intent.createChooser(shareIntent, "Share via");
            startActivity(shareIntent);
        } else if (id == R.id.rate) {
            String appId    = getPackageName();
            // The market scheme opens the store app. If no activity can handle it,
            // ActivityNotFoundException falls through to the store's web page instead.
            try {
                marketFeedbackIntent    = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + appId));
                startActivity(marketFeedbackIntent);
            }
            catch (ActivityNotFoundException ex) {
                i   = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + appId));
                startActivity(i);
            }
        } else if (id == R.id.policy) {
            i       = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://policy.example/privacy-policy.html"));
            startActivity(i);
        }

        // The drawer is closed after every item, and returning true marks the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds a new Dialog on each call.
     */
    public void showRateDialog(){
        // No earlier dialog is kept or reused, so each call builds and shows a separate dialog.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background leaves only the dialog layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Being cancelable lets Back dismiss the dialog without choosing an option.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_layout);
        GifImageView quiz       = dialog.findViewById(R.id.quiz);
        quiz.setImageResource(R.drawable.quiz);
        quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i    = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(getString(R.string.url)));
                startActivity(i);
            }
        });

        NativeAdLayout nativeAdLayout   = dialog.findViewById(R.id.native_banner_ad_container);
        TextView bannerAdsText          = dialog.findViewById(R.id.ntive_banner_ads_text);
        // A native banner ad is requested again for each new dialog, into that dialog's own
        // container.
        AdLoader.loadNativeBannerAd(this, nativeAdLayout, bannerAdsText, getString(R.string.native_banner_ads_id));
        TextView texyes     = dialog.findViewById(R.id.txtYes);
        TextView texexit    = dialog.findViewById(R.id.txtExit);
        SmileRating smileRating = dialog.findViewById(R.id.smile_rating);
        smileRating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(int level, boolean reselected) {
                // Levels 3 and 4 open the store listing, close the dialog and mark the app as
                // rated. Levels 0 to 2 only write a log line and leave the dialog open.
                switch (level) {
                    case 4:
                        Log.i("Dialog", "Great");
                        // If startActivity throws, control jumps to the catch, so the dismiss and
                        // the setRated flag run only when the store page actually opened.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                            dialog.dismiss();
                            ratingPrefs.setRated(true);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        Log.i("Dialog", "Good");
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                            dialog.dismiss();
                            ratingPrefs.setRated(true);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        Log.i("Dialog", "Okay");
                        break;
                    case 1:
                        Log.i("Dialog", "Bad");
                        break;
                    case 0:
                        Log.i("Dialog", "Terrible");
                        break;
                }
            }
        });
        // Yes opens the store listing and dismisses the dialog, but unlike the smiley choices it
        // does not record a rating in ratingPrefs.
        texyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                dialog.dismiss();
            }
        });
        texexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exit brings up the home screen in a new task; this activity and the dialog are
                // not finished here.
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
        dialog.show();
    }
    @Override
    public void onBackPressed() {
        // Looked up by id rather than through the field; both refer to the same drawer_layout
        // view.
        DrawerLayout drawerLayout   = findViewById(R.id.drawer_layout);
        if(drawerLayout.isDrawerOpen(GravityCompat.START)){
            drawerLayout.closeDrawer(GravityCompat.START);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggles
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ratingPrefs = new RatingPrefs(this);

        // The receiver instance is kept in a field because onDestroy must pass the same object to
        // unregisterReceiver.
        connectivityReceiver   = new ConnectivityReceiver();
        // This receiver is registered here and unregistered in onDestroy.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        RelativeLayout nativeAdsLayout  = findViewById(R.id.relative_native_ads);
        NativeAdLayout nativeAdLayout   = findViewById(R.id.native_ad_container);
        TextView nativeAdsText          = findViewById(R.id.ntive_ads_text);
        AdLoader.loadNativeAd(this, nativeAdsLayout, nativeAdsText, getString(R.string.native_ads_id), false);

        gameButton  = findViewById(R.id.game);
        gameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An explicit intent built on the application context starts the games screen.
                Intent i    = new Intent(getApplicationContext(),GamejoActivity.class);
                startActivity(i);
            }
        });
        quizButton              = findViewById(R.id.quiz);
        quizButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i    = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(getString(R.string.url)));
                startActivity(i);
            }
        });
        quizButton2             = findViewById(R.id.quiz2);
        quizButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i    = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(getString(R.string.url)));
                startActivity(i);
            }
        });
        // The toolbar becomes the support action bar. Home-as-up shows a navigation icon, which is
        // later replaced with the menu drawable.
        Toolbar toolbar    = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle(getString(R.string.app_name));
        // create a action bar drawer toggle
        drawerLayout    = findViewById(R.id.drawer_layout);
        // mToolbar is never assigned, so the toggle gets a null toolbar
        mDrawerToggle   = new ActionBarDrawerToggle(this, drawerLayout, mToolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // With the drawer indicator disabled, the toggle shows the home-as-up indicator set below,
        // and the drawer is opened by this click listener and by the home case in
        // onOptionsItemSelected.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        mDrawerToggle.setHomeAsUpIndicator(R.drawable.menu);

        // As a drawer listener the toggle follows the drawer's slides. syncState matches its
        // indicator to the drawer's current open or closed state.
        drawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        // Drawer item taps are routed to onNavigationItemSelected on this activity.
        NavigationView navigationView   = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        month2018Button = findViewById(R.id.eighteen);
        month2018Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each year button builds an explicit intent for its own year screen and hands it
                // to AdLoader.showInterstitialAd rather than starting it here. The last argument
                // is false for each of the six buttons.
                monthIntent = new Intent(MainActivity.this, Month2018Activity.class);
                AdLoader.showInterstitialAd(MainActivity.this, monthIntent, getString(R.string.intertitial_ads_id), false);
            }
        });
        month2019Button = findViewById(R.id.nineteen);

        month2020Button = findViewById(R.id.twenty);

        month2021Button = findViewById(R.id.twentyone);

        month2022Button = findViewById(R.id.twentytwo);

        month2023Button = findViewById(R.id.twentythree);

        // These five listeners differ from the 2018 one only in the activity class named in the
        // intent.
        month2019Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthIntent = new Intent(MainActivity.this, Month2019Activity.class);
                AdLoader.showInterstitialAd(MainActivity.this, monthIntent, getString(R.string.intertitial_ads_id), false);
            }
        });

        month2020Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthIntent = new Intent(MainActivity.this, Month2020Activity.class);
                AdLoader.showInterstitialAd(MainActivity.this, monthIntent, getString(R.string.intertitial_ads_id), false);
            }
        });

        month2021Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthIntent = new Intent(MainActivity.this, Month2021Activity.class);
                AdLoader.showInterstitialAd(MainActivity.this, monthIntent, getString(R.string.intertitial_ads_id), false);
            }
        });

        month2022Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthIntent = new Intent(MainActivity.this, Month2022Activity.class);
                AdLoader.showInterstitialAd(MainActivity.this, monthIntent, getString(R.string.intertitial_ads_id), false);
            }
        });

        month2023Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthIntent = new Intent(MainActivity.this, Month2023Activity.class);
                AdLoader.showInterstitialAd(MainActivity.this, monthIntent, getString(R.string.intertitial_ads_id), false);
            }
        });

    }
    /**
     * Back, while the drawer is closed, opens the rating dialog once per press and is consumed.
     * Back with the drawer open goes on to onBackPressed, and other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || drawerLayout.isDrawerOpen(GravityCompat.START)) {
            return super.onKeyDown(keyCode, event);
        }
        // A held key sends repeats with a count above 0, and those are consumed without building
        // more dialogs.
        if (event.getRepeatCount() == 0) {
            showRateDialog();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate and uses the same receiver instance.
        unregisterReceiver(connectivityReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        // Because the drawer indicator is disabled, the toggle does not handle the home item and
        // returns false, so this case opens the drawer itself.
        switch (item.getItemId()){
            case android.R.id.home:
                drawerLayout.openDrawer(GravityCompat.START);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }
}
