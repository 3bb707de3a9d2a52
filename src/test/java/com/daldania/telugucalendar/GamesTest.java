/*
 * Runs the games screen against a local catalogue server started for each test on a free port,
 * pointing the app at it through the games.url system property. One test checks that the catalogue
 * appears as rows of three named cells with thumbnails and that a tap starts the game's address;
 * the other checks that an HTTP 500 hides the progress bar, shows the error toast and leaves the
 * list hidden without an adapter. waitFor bridges the background loads and the main looper.
 */
package com.daldania.telugucalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import gamesserver.GamesServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    private HttpServer server;
    private String base;

    @Before
    public void startCatalogue() throws Exception {
        // Port 0 lets the system choose a free port; the real one is read back into base.
        server = GamesServer.start(0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopCatalogue() {
        server.stop(0);
        // Clearing the property keeps later tests from inheriting this server's address.
        System.clearProperty("games.url");
    }

    /** Lets the main thread run while background loads finish, up to 15 s. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 300 rounds of 50 ms give the ceiling; idling each round delivers results that background
        // work posted to the main thread.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Screens.idle();
            Thread.sleep(50);
        }
        // If time ran out, the test fails here with the condition still false.
        assertTrue(condition.getAsBoolean());
    }

    private static GamejoActivity openGames() {
        MainActivity main = Screens.main();
        main.findViewById(R.id.game).performClick();
        return Screens.open(Screens.started(main));
    }

    @Test
    public void gamesShowInRowsOfThreeWithNameAndThumbnailAndATapOpensTheGame() throws Exception {
        System.setProperty("games.url", base + "/v3/games");
        Map<String, String> urls = new HashMap<>();
        // Expected names and addresses come from the same games.json the server answers with,
        // keyed by each game's English name.
        JSONArray catalogue = new JSONObject(Files.readString(Paths.get("stubs/games-server/games.json"))).getJSONArray("games");
        for (int i = 0; i < catalogue.length(); i++) {
            JSONObject game = catalogue.getJSONObject(i);
            urls.put(game.getJSONObject("name").getString("en"), game.getString("url"));
        }

        GamejoActivity games = openGames();
        RecyclerView list = games.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, games.findViewById(R.id.mProgressBar).getVisibility());
        // Measuring and laying out at 480 by 4000 gives the RecyclerView room to bind every row at
        // once.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Integer division: nine games expect three rows, and a remainder would be dropped.
        assertEquals(catalogue.length() / 3, list.getChildCount());

        Set<String> shown = new HashSet<>();
        int[] names = {R.id.txt_name_1, R.id.txt_name_2, R.id.txt_name_3};
        for (int row = 0; row < list.getChildCount(); row++) {
            for (int name : names) {
                shown.add(((TextView) list.getChildAt(row).findViewById(name)).getText().toString());
            }
        }
        // Compared as sets, so order is ignored but every catalogue name must appear.
        assertEquals(urls.keySet(), shown);
        View row = list.getChildAt(0);
        ImageView thumb = row.findViewById(R.id.riv_thumb_2);
        // Thumbnails arrive over HTTP from the server's thumbs path, so this waits until one is
        // set.
        waitFor(() -> thumb.getDrawable() != null);

        row.findViewById(R.id.linear_3).performClick();
        String name = ((TextView) row.findViewById(R.id.txt_name_3)).getText().toString();
        // The intent started by tapping the third cell must carry the address listed for that
        // cell's name.
        assertEquals(urls.get(name), Screens.started(games).getDataString());
    }

    @Test
    public void anHttpErrorHidesTheProgressBarAndSaysTheGamesCouldNotLoad() throws Exception {
        CountDownLatch answered = new CountDownLatch(1);
        // This handler answers 500 with no body, where length -1 means none, and releases the
        // latch so the test knows the request arrived.
        server.createContext("/v3/broken", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            answered.countDown();
        });
        System.setProperty("games.url", base + "/v3/broken");

        GamejoActivity games = openGames();
        // The screen is only checked after the server has answered, since the error handling
        // follows that response.
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        waitFor(() -> games.findViewById(R.id.mProgressBar).getVisibility() == View.GONE);
        RecyclerView list = games.findViewById(R.id.mRecyclerView);
        assertEquals(games.getString(R.string.games_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, list.getVisibility());
        assertNull(list.getAdapter());
    }
}
