/*
 * Loads a list of games from a web endpoint, shuffles it and shows it in a RecyclerView with three
 * games per row. A tapped game's page opens in a Custom Tab. onCreate sets the layout, and
 * initViews caches the views and then calls loadGames. The response callback fills allGames and
 * then the three group lists, which GamesAdapter reads by row index. The adapter is created only
 * after the groups are filled, so rows are always bound from complete lists. A tap on any of a
 * row's three cells passes that game's URL to openInCustomTab.
 */
package com.daldania.telugucalendar;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GamejoActivity extends AppCompatActivity {
    /**
     * Holds every game parsed from the latest successful response, in shuffled order; the three
     * groups below are filled with slices of it.
     */
    private final ArrayList<GameItem> allGames      = new ArrayList<>();
    /**
     * Row i of the list shows firstGroup[i], secondGroup[i] and thirdGroup[i], so the three lists
     * must have the same size; getItemCount reads only firstGroup's size.
     */
    private final ArrayList<GameItem> firstGroup    = new ArrayList<>();
    private final ArrayList<GameItem> secondGroup   = new ArrayList<>();
    private final ArrayList<GameItem> thirdGroup    = new ArrayList<>();
    private RecyclerView gamesRecycler;
    private ProgressBar progressBar;
    /**
     * Set to this in initViews and used as the Context for the Toast, Glide, view inflation and
     * the Custom Tab.
     */
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamejo);
        initViews();
    }

    private void initViews() {
        activity        = this;
        gamesRecycler   = findViewById(R.id.mRecyclerView);
        progressBar     = findViewById(R.id.mProgressBar);
        loadGames();
    }

    /**
     * Fetches the games list, shuffles it and splits it into three equal groups. Each row shows
     * one game from each group.
     */
    private void loadGames() {
        // Sent as the id query parameter on the request below.
        String id       = "YOUR_GAMEZOP_ID";

        // The endpoint can be replaced through the games.url system property; when that property
        // is not set, the default address given here is used.
        String url = System.getProperty("games.url", "https://pub.gamezop.com/v3/games");
        // The request is asynchronous, so onResponse or onError runs later; both touch the views
        // that initViews cached before calling loadGames.
        AndroidNetworking.get(url)
                .addQueryParameter("id", id)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Clearing first means a repeated response replaces the previous list
                            // instead of adding to it.
                            allGames.clear();
                            // A missing games array, or a game with no name or assets object,
                            // throws JSONException and abandons the whole parse. Missing url, en
                            // or thumb values become empty strings through optString.
                            JSONArray games = response.getJSONArray("games");
                            for (int i = 0; i < games.length(); i++) {
                                JSONObject game = games.getJSONObject(i);
                                GameItem item = new GameItem();
                                item.setUrl(game.optString("url"));
                                JSONObject name = game.getJSONObject("name");
                                item.setName(name.optString("en"));
                                JSONObject assets = game.getJSONObject("assets");
                                item.setThumb(assets.optString("thumb"));
                                allGames.add(item);
                            }
                            // An empty games array skips the split entirely, so no adapter is set
                            // and the visibility of both views is left unchanged.
                            if (allGames.size() > 0) {
                                // Shuffling on every load gives a new order, so the three groups
                                // and the rows differ between loads.
                                Collections.shuffle(allGames);
                                // The division is integer division, so each bound is size/3
                                // rounded down. For example, 10 games give bounds 3, 6 and 9.
                                // The groups are [0,3), [3,6) and [6,9), and game 9 is not
                                // placed in any group.
                                int total = allGames.size() / 3;
                                // With fewer than 3 games all three bounds are 0, so every group
                                // is empty and the adapter shows no rows, although the list is
                                // still made visible.
                                int second = allGames.size() / 3 * 2;
                                int third = allGames.size() / 3 * 3;
                                firstGroup.clear();
                                secondGroup.clear();
                                thirdGroup.clear();
                                // addAll copies the subList elements into the group, so a group
                                // keeps its contents when allGames is cleared on a later load.
                                firstGroup.addAll(allGames.subList(0, total));
                                secondGroup.addAll(allGames.subList(total, second));
                                thirdGroup.addAll(allGames.subList(second, third));
                                // A new adapter is set on every successful load. It reads the
                                // group fields directly, so no data is passed in.
                                GamesAdapter adapter = new GamesAdapter();
                                gamesRecycler.setAdapter(adapter);
                                gamesRecycler.setVisibility(View.VISIBLE);
                                // The list is made visible in the same step that hides the
                                // progress bar.
                                progressBar.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            // A parse failure is only printed, and neither view's visibility
                            // changes.
                            e.printStackTrace();
                        }
                    }
                    // On a network or HTTP error the progress bar goes and a message says so.
                    @Override
                    public void onError(ANError anError) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(activity, R.string.games_error, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Opens a game's URL in a Custom Tab.
     */
    private void openInCustomTab(String url) {
        CustomTabsIntent.Builder intentBuilder   = new CustomTabsIntent.Builder();
        // The tab's toolbar takes the colour from the purple_500 resource.
        intentBuilder.setToolbarColor(activity.getResources().getColor(R.color.purple_500));
        CustomTabsIntent customTabsIntent    = intentBuilder.build();
        customTabsIntent.launchUrl(activity, Uri.parse(url));
    }

    /**
     * Declared as an inner class so it can read the activity's group lists and its activity field.
     */
    class GamesAdapter extends RecyclerView.Adapter<GamesAdapter.GameViewHolder> {
        @Override
        public int getItemCount() {
            // Each group holds size/3 games, so all three have the same size and get(position)
            // stays in range for each of them. For example, 10 games give 3 rows.
            return firstGroup.size();
        }

        @NonNull
        @Override
        public GameViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            View view = LayoutInflater.from(activity).inflate(R.layout.graphics_games_list, viewGroup, false);
            RelativeLayout ad_layout   = view.findViewById(R.id.relative_ads);
            return new GameViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull GameViewHolder viewHolder, int position) {
            // The three items are effectively final locals, so each click listener below captures
            // the game of its own cell at bind time.
            GameItem item1  = firstGroup.get(position);
            GameItem item2  = secondGroup.get(position);
            GameItem item3  = thirdGroup.get(position);

            // Only the first cell has a placeholder drawable while its thumbnail loads; the other
            // two show nothing until the image arrives.
            Glide.with(activity)
                    .load(item1.getThumb())
                    .placeholder(R.drawable.ic_launcher_foreground)
                    .into(viewHolder.thumb1);
            viewHolder.name1.setText(item1.getName());
            Glide.with(activity).load(item2.getThumb())
                    .into(viewHolder.thumb2);
            viewHolder.name2.setText(item2.getName());
            Glide.with(activity).load(item3.getThumb())
                    .into(viewHolder.thumb3);
            viewHolder.name3.setText(item3.getName());
            // The listeners are set again on every bind because row views are recycled and would
            // otherwise still open the games from their previous position.
            viewHolder.layout1.setOnClickListener(view -> openInCustomTab(item1.getUrl()));
            viewHolder.layout2.setOnClickListener(view -> openInCustomTab(item2.getUrl()));
            viewHolder.layout3.setOnClickListener(view -> openInCustomTab(item3.getUrl()));
        }

        @Override
        public int getItemViewType(int position) {
            // Nonzero multiples of 4 (4, 8, 12…) get type 0, and every other position gets type 1.
            // Position 0 is tested first because 0 % 4 is also 0. onCreateViewHolder inflates the
            // same layout for both types.
            int viewType;
            if (position == 0) {
                viewType = 1;
            } else if (position % 4 == 0) {
                viewType = 0;
            } else {
                viewType = 1;
            }
            return viewType;
        }

        /**
         * Caches the nine child views of a row once per inflated view, so binding does not repeat
         * the findViewById lookups.
         */
        public class GameViewHolder extends RecyclerView.ViewHolder {
            RoundedImageView thumb1;
            RoundedImageView thumb2;
            RoundedImageView thumb3;
            LinearLayout layout1;
            LinearLayout layout2;
            LinearLayout layout3;
            TextView name1;
            TextView name2;
            TextView name3;

            public GameViewHolder(@NonNull View itemView) {
                super(itemView);
                layout1 = itemView.findViewById(R.id.linear_1);
                layout2 = itemView.findViewById(R.id.linear_2);
                layout3 = itemView.findViewById(R.id.linear_3);
                thumb1  = itemView.findViewById(R.id.riv_thumb_1);
                thumb2  = itemView.findViewById(R.id.riv_thumb_2);
                thumb3  = itemView.findViewById(R.id.riv_thumb_3);
                name1   = itemView.findViewById(R.id.txt_name_1);
                name2   = itemView.findViewById(R.id.txt_name_2);
                name3   = itemView.findViewById(R.id.txt_name_3);
            }
        }
    }
}
