/*
 * Renders one year's months as a tile grid and forwards a tapped month to WebView2023Activity.
 * onCreate inflates activity_month, has AdLoader load a native banner and a banner ad, sets the
 * heading, and wires the back and quiz buttons before attaching the adapter. loadGridItems joins
 * image i of R.array.image_ids with name i of getMonthNames, which GridItemAdapter then displays.
 * On a tap the grid position is used directly as the monthNames index, so both orders must stay in
 * step.
 */
package com.daldania.telugucalendar;

import android.content.Intent;
import android.content.res.Resources;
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

public class Month2023Activity extends AppCompatActivity {
    /**
     * Set in onCreate right before the listener is registered, then indexed by the tapped grid
     * position.
     */
    private String[] monthNames;
    private GridItemAdapter gridAdapter;
    private GridView monthGrid;
    private ImageView backButton;
    private GifImageView quizButton;
    /**
     * Reassigned on every tap, so it only holds the extras of the newest month chosen.
     */
    private Intent detailIntent;
    private ArrayList<MonthGridItem> mListItems=new ArrayList<>();

    /**
     * Returns twelve names at indexes 0 to 11, as a new array on every call, so each caller owns
     * its copy.
     */
    public static String[] getMonthNames(){
            String[] names={
                    "జనుఅరీ","ఫిబ్రవరి",
                     "మార్చ్", "ఏప్రిల్","మే",
                    "జూన్", "జులై", "ఆగష్టు", "సెప్టెంబర్",
                    "అక్టోబర్", "నవంబర్",
                    "డిసెంబర్" };
            return names;
    }

        /**
         * Builds one grid item per entry of R.array.image_ids, pairing image i with month name i.
         * image_ids must hold at most twelve entries or names[i] throws
         * ArrayIndexOutOfBoundsException. Fewer entries just shorten the grid. All bitmaps are
         * decoded up front on the main thread.
         */
        private ArrayList<MonthGridItem> loadGridItems() {
            ArrayList<MonthGridItem> resultList = new ArrayList<>();
            String[] names=getMonthNames();
            Resources res = getResources();
            TypedArray imageIds = res.obtainTypedArray(R.array.image_ids);
            for (int i = 0; i < imageIds.length(); i++) {
                Bitmap bitm = BitmapFactory.decodeResource(getResources(), imageIds.getResourceId(i, -1));
                resultList.add(new MonthGridItem(bitm,names[i]));
            }
            imageIds.recycle();
            return resultList;
        }
    TextView nativeAdText;
    NativeAdLayout nativeAdLayout;
    TextView adsText;
    LinearLayout bannerLayout;
   TextView headingText;
        @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_month);
        nativeAdText = findViewById(R.id.ntive_banner_ads_text);
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // AdLoader receives the native ad container and its label from the layout, plus an ad unit
        // id read from resources.
        AdLoader.loadNativeBannerAd(this,nativeAdLayout,nativeAdText,getString(R.string.native_banner_ads_id));
       adsText = findViewById(R.id.ads_text);
        bannerLayout = findViewById(R.id.banner_container1);
        AdLoader.loadBannerAd(this,bannerLayout,adsText,getString(R.string.banner_ads_id));
        headingText=findViewById(R.id.heading);
        // Combines the calendar string and the year string, separated by a single space.
        headingText.setText(getString(R.string.calendar)+" "+getString(R.string.twentythree));
            backButton =findViewById(R.id.back);
           backButton.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   // Finishes just this activity and returns to the one below it on the back
                   // stack.
                   finish();
               }
           });

            quizButton =findViewById(R.id.quiz);
            quizButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // Launches an app that handles ACTION_VIEW for this URI. startActivity throws
                    // ActivityNotFoundException when no such app exists.
                    i.setData(Uri.parse(getString(R.string.url)));
                    startActivity(i);
                }
            });

        // Get a reference to the GrideView instance
        monthGrid = findViewById(R.id.gridView);
        // Initialized adapter
        gridAdapter = new GridItemAdapter(this, R.layout.row_item, loadGridItems());
        // Populate data in the adapter
        monthGrid.setAdapter(gridAdapter);
        // Capture gridview item click
        monthNames=getMonthNames();
        monthGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                detailIntent = new Intent(Month2023Activity.this, WebView2023Activity.class);
                // Because of the "" +, both extras are Strings. For example, position 6 sends
                // monthNames[6] and "6", so the receiver must call getStringExtra.
                detailIntent.putExtra("detstring", ""+monthNames[position]);
                detailIntent.putExtra("pos1", "" + position);
                // This listener does not start the activity; detailIntent and the interstitial ad
                // id are passed to AdLoader.showInterstitialAd.
                AdLoader.showInterstitialAd(Month2023Activity.this,detailIntent,getString(R.string.intertitial_ads_id),false);
            }
        });
    }
}
