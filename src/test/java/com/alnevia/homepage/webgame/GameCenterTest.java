/*
 * Hosts GameFragment in a bare FragmentActivity and drives its GameCenterAdapter against
 * HostApplication.server, whose request log and store tables the tests read and edit. Requests
 * finish on other threads, so await polls the main looper between short real sleeps. settle lets
 * the first visit's automatic game open go by and drains the intents it leaves. Tests tap rows
 * through onItemClick or performClick, read started intents from the application's shadow and
 * build GameDetailActivity from them. The last two tests build GameDetailActivity directly to
 * check its floating back button and its CDN request interception.
 */
package com.alnevia.homepage.webgame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.HostApplication;
import com.alnevia.account.SignIn;
import com.google.gson.JsonObject;
import com.alnevia.game.repository.data.CdnAccData;
import com.alnevia.game.ui.activity.GameDetailActivity;
import com.alnevia.game.ui.activity.WebViewActivity;
import com.alnevia.homepage.webgame.ui.fragment.GameFragment;
import com.funnypuri.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.cache.model.GameEntity;
import app.game.history.GameCenterAdapter;
import app.game.util.GamePrefs;
import app.homepage.webgame.history.GameHistoryRepository;

/**
 * J43: the game center (home's game tab) lists the stand-in's games and ends at its empty page; a
 * game opens in its page; it is kept in the history, whose row is titled on a later visit too.
 */
@RunWith(RobolectricTestRunner.class)
public class GameCenterTest {

    /**
     * Up to 200 rounds of a looper idle and a 25 ms sleep, about 5 s of real time; the final
     * assert fails the test if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The game of that id among the list's rows and the games that a row holds; null when none. */
    private static GameEntity find(List<?> rows, String id) {
        // A null list counts as empty, which also ends the search at rows that hold no games of
        // their own.
        for (Object row : rows == null ? List.of() : rows) {
            GameEntity game = (GameEntity) row;
            // Depth first: a row matches by its own id, else the search goes into its gameList,
            // and the first match wins; for a row whose gameList holds g1 and g2, find(rows, "g2")
            // returns the nested g2.
            GameEntity found = id.equals(game.getId()) ? game : find(game.gameList, id);
            if (found != null) return found;
        }
        return null;
    }

    /** A first visit opens the first game by itself, a moment after the list loads: that is let by. */
    private static void settle() throws InterruptedException {
        // Runs while GamePrefs still marks the first open, in 100 ms looper steps, at most 200 of
        // them.
        for (int i = 0; i < 200 && GamePrefs.INSTANCE.isFirstOpenGame(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        // One more second lets the automatic open finish; the loop after it empties the queue of
        // started intents, so later reads see only the test's own taps.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    private static GameCenterAdapter open(FragmentActivity host) {
        GameFragment games = new GameFragment();
        // commitNow adds the fragment at once, so its view and list exist when the adapter is
        // read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, games).commitNow();
        return (GameCenterAdapter) ((RecyclerView) games.requireView().findViewById(R.id.rv)).getAdapter();
    }

    @Test
    public void theGameListLoadsAGameOpensInItsPageAndIsKeptInTheHistory() throws Exception {
        // A bare FragmentActivity, set up to resumed, is all the fragment needs as its host.
        ActivityController<FragmentActivity> home = Robolectric.buildActivity(FragmentActivity.class).setup();
        GameCenterAdapter adapter = open(home.get());
        await(() -> find(adapter.getData(), "g3") != null);
        settle();
        // The normal games make one row; the mini games follow it, each a row of the list.
        assertEquals("Tap Tiles", find(adapter.getData(), "g1").getName());
        // The word game is looked up by id, so the test does not depend on where the row lies in
        // the list.
        GameEntity word = find(adapter.getData(), "g3");

        // A second tap within a second is ignored: one game opens.
        adapter.onItemClick(adapter, null, adapter.getData().indexOf(word));
        adapter.onItemClick(adapter, null, adapter.getData().indexOf(word));
        // 300 ms of looper time let each tap's work run before the queue is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The queue is empty after one read: the two taps started just one activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(GameDetailActivity.class.getName(), started.getComponent().getClassName());
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, started).setup().get();
        // The page loads the game's play address from the test server, named after the game.
        assertTrue(shadowOf(detail.webView).getLastLoadedUrl().startsWith(HostApplication.server.url() + "/games/play?name=Word"));

        // Back on the list, the game heads the history.
        home.pause().resume();
        // The pause and resume give the host's list a resume pass after the game was played; the
        // history now holds g3 first.
        assertEquals("g3", GameHistoryRepository.INSTANCE.loadHistory().get(0).getId());
        // Scrolled up, the history row shows it first as a history icon (type 0), and the centre stays up.
        adapter.recyclerView.scrollToPosition(0);
        // A second of looper time lets the scroll lay out the rows at the top.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The list's first child is the history row, which holds its own horizontal list.
        RecyclerView history = adapter.recyclerView.getChildAt(0).findViewById(R.id.horizontal_list);
        assertEquals("g3", ((GameEntity) adapter.historyAdapter.getItem(0)).getId());
        assertEquals(0, history.getChildViewHolder(history.getChildAt(0)).getItemViewType());
    }

    @Test
    public void theListAsksOnceForItsEmptyPageAndShowsItsEnd() throws Exception {
        ActivityController<FragmentActivity> home = Robolectric.buildActivity(FragmentActivity.class).setup();
        GameCenterAdapter adapter = open(home.get());
        await(() -> find(adapter.getData(), "g3") != null);
        settle();
        // The second page of twelve; asking for it again would show in the server's log.
        String nextPage = "GET /puri/v1/gamecenter/list {pageSize=12, pageNum=2}";
        adapter.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        assertEquals(1, SignIn.awaitListEnd(home.get(), nextPage));

        // Scrolled up and to the end again, the ended list asks for no more.
        adapter.recyclerView.scrollToPosition(0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        adapter.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        assertEquals(1, SignIn.awaitListEnd(home.get(), nextPage));
        // Two list requests in all: the first page and a single page-2 ask; the second scroll to
        // the end asked for nothing.
        assertEquals(2, HostApplication.server.log().stream().filter(line -> line.startsWith("GET /puri/v1/gamecenter/list")).count());
    }

    @Test
    public void aPlayedGamesHistoryRowIsTitledOnALaterVisit() throws Exception {
        ActivityController<FragmentActivity> first = Robolectric.buildActivity(FragmentActivity.class).setup();
        GameCenterAdapter adapter = open(first.get());
        await(() -> find(adapter.getData(), "g3") != null);
        settle();
        // A tap on the game list's header, no game, opens nothing; a tap on a game plays it.
        adapter.onItemClick(adapter, null, adapter.getData().indexOf(find(adapter.getData(), "g3")) - 1);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        adapter.onItemClick(adapter, null, adapter.getData().indexOf(find(adapter.getData(), "g3")));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(GameDetailActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The first host is torn down, so the later visit starts from a new fragment and reads the
        // history as kept.
        first.pause().stop().destroy();

        // A later visit builds the history row from the kept history: it reads "Recent".
        GameCenterAdapter later = open(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        // The wait holds until the first row is one of channel 0, the history row built from the
        // kept history.
        await(() -> find(later.getData(), "g3") != null && ((GameEntity) later.getData().get(0)).channel == 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Recent", ((TextView) later.recyclerView.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    /** The row of the list that shows the game of that name; null when none. */
    private static View tile(RecyclerView list, String name) {
        // Only rows laid out as children are searched, so a row scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title != null && name.contentEquals(title.getText())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void withNoGamesFromTheServerTheBundledOnesShowAndATapOpensOne() throws Exception {
        List<JsonObject> games = HostApplication.server.store.table("games");
        List<JsonObject> served = new ArrayList<>(games);
        // The served games are taken away for this test and put back in the finally block, so the
        // other tests still see them.
        games.clear();
        try {
            ActivityController<FragmentActivity> home = Robolectric.buildActivity(FragmentActivity.class).setup();
            GameCenterAdapter adapter = open(home.get());
            RecyclerView list = adapter.recyclerView;
            await(() -> tile(list, "Word Hunt") != null);
            settle();

            tile(list, "Word Hunt").performClick();
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The bundled game keeps its own id and plays from the app's assets, not from the
            // server.
            assertEquals("pre3", started.getStringExtra("id"));
            assertTrue(started.getStringExtra("url").startsWith("file:///android_asset/game/play.html"));
        } finally {
            games.addAll(served);
        }
    }

    @Test
    public void inSplitScreenTheGamesBackButtonFollowsAFingerThatDragsItDown() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class)
                .putExtra("id", "pre3").putExtra("url", "file:///android_asset/game/play.html");
        ActivityController<GameDetailActivity> game = Robolectric.buildActivity(GameDetailActivity.class, intent);
        // Split-screen mode is set before setup(), so the activity is already in it as it is
        // created.
        shadowOf(game.get()).setInMultiWindowMode(true);
        View back = game.setup().get().floatWindow.floatView;
        int top = ((ViewGroup.MarginLayoutParams) back.getLayoutParams()).topMargin;

        // The finger goes down 10 px below the button's top and moves 20 px down; the margin
        // follows that 20 px, from top to top + 20.
        back.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, top + 10, 0));
        back.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, top + 30, 0));
        assertEquals(top + 20, ((ViewGroup.MarginLayoutParams) back.getLayoutParams()).topMargin);
    }

    @Test
    public void aPictureThatTheGamePageFetchesThroughItsCdnReachesThePageWhole() throws Exception {
        // The picture's bytes as the server holds them, to compare with what the page gets.
        byte[] png = Files.readAllBytes(new File("stubs/server/data/media/game-stack.png").toPath());
        Parcel parcel = Parcel.obtain();
        parcel.writeString("https://game.example.test/");
        parcel.writeString(HostApplication.server.url() + "/media/");
        parcel.writeStringList(List.of("game-stack.png"));
        parcel.writeStringList(List.of("png"));
        // The strings and lists are written in the order the CREATOR reads them, and the position
        // goes back to 0 so it reads from the start.
        parcel.setDataPosition(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class)
                .putExtra("id", "g3").putExtra("cdnAccData", CdnAccData.CREATOR.createFromParcel(parcel));
        GameDetailActivity game = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
        // A plain GET for the picture under the first address written into the CDN data, sent as a
        // sub-resource request with no gesture.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://game.example.test/game-stack.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };

        WebResourceResponse response = new WebViewActivity.GameWebViewClient(game).shouldInterceptRequest(game.webView, request);
        // The response's bytes must equal the file's exactly, so a cut or altered body fails.
        assertArrayEquals(png, response.getData().readAllBytes());
    }
}
