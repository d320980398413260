/*
 * Drives the game platform's screens end to end under Robolectric, which records started
 * activities and services but does not run them. Each test builds the recorded intent into the
 * next screen itself, following the chain from the loading page to the game list and then to the
 * H5 or runtime game screen. Sign-in, downloads and uploads finish on other threads, so await
 * polls a condition while draining the main looper. Results are checked against the rows in
 * HostApplication.server's store. Most tests call openHome first because that is where the guest
 * signs in.
 */
package com.cocos.vs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.game.module.gamelist.GameListActivity;
import com.cocos.vs.platform.CocosConfig;

import com.cocos.vs.core.download.CPDownloadService;
import com.cocos.vs.h5.module.singlegame.SingleGameWebActivity;
import com.cocos.vs.runtime.GameActivity;
import com.cocos.vs.runtime.LoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import sdk.app.core.base.util.GameLauncher;

/** The game platform (J44): its loading page signs in to the game box (the API stand-in) and opens the box's games. */
@RunWith(RobolectricTestRunner.class)
public class GamePlatformTest {

    /**
     * Polls up to 600 times, 25 ms apart (about 15 seconds). Each round idles the main looper so
     * that results posted from background threads reach their callbacks. The final assert makes a
     * timeout fail the test instead of returning quietly.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The loading page as GameLauncher.startHome opens it, for a guest of the host's channel. */
    private static Intent openHome() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the loading page goes straight to signing in. The last test leaves
        // it ungranted to follow the request path instead.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A guest signs in with the device's id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // setup() takes the activity through create, start and resume, which starts the sign-in
        // for channel "host".
        MainActivity loading = Robolectric.buildActivity(MainActivity.class,
                GameLauncher.loadingIntent(app, new CocosConfig().setChannelId("host"))).setup().get();
        // peek leaves the started intent queued, so the getNextStartedActivity call below still
        // returns it.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The loading page hands off and then finishes itself, so it is not left behind the list.
        assertTrue(loading.isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theLoadingPageOpensTheGameBoxsListAndATappedGameOpensItsPage() throws Exception {
        Intent list = openHome();
        assertEquals(GameListActivity.class.getName(), list.getComponent().getClassName());
        // The server's game box returns these four ids in this order, and the later position-based
        // taps rely on it.
        assertEquals("[101, 102, 103, 104]", String.valueOf(list.getIntegerArrayListExtra("gameList")));

        GameListActivity games = Robolectric.buildActivity(GameListActivity.class, list).setup().get();
        ListView listView = games.findViewById(R.id.lv_game);
        assertEquals(4, listView.getAdapter().getCount());
        // Position 1 is the second game, id 102, as the game intent checked below confirms.
        TextView name = listView.getAdapter().getView(1, null, listView).findViewById(R.id.tv_name);
        assertEquals("Stack Up", name.getText().toString());

        // The guest signed in at loading, so a tap opens the game at once, in the H5 game screen.
        listView.performItemClick(listView.getAdapter().getView(1, null, listView), 1, 1);
        Intent game = shadowOf(games).getNextStartedActivity();
        assertEquals(SingleGameWebActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(102, game.getIntExtra("gameId", 0));
        assertTrue(game.getStringExtra("gameUrl").startsWith(com.alnevia.HostApplication.server.url() + "/games/play"));
        // One gameUsers row means the guest was registered once at loading, and the tap did not
        // register a second time.
        assertEquals(1, com.alnevia.HostApplication.server.store.table("gameUsers").size());
    }

    @Test
    public void aGameOpensItsPageAndRecommendsTheOtherGames() throws Exception {
        openHome();
        Application app = RuntimeEnvironment.getApplication();
        // Opens game 101 directly, without going through the list.
        GameLauncher.startGameById(app, 101, 2, 1);
        SingleGameWebActivity game = Robolectric.buildActivity(SingleGameWebActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The web view loaded exactly the URL the activity built.
        assertEquals(game.gameUrl, shadowOf(game.webView).getLastLoadedUrl());
        // The game's name is carried in the URL query, with its space encoded as "+".
        assertTrue(game.gameUrl.contains("Tap+Tiles"));

        // The page tells the platform it started: the loading view goes, and the game box's other
        // games are recommended.
        game.interpretingData("init", "{}");
        assertEquals(android.view.View.GONE, game.gameLoading.getVisibility());
        // The recommendations arrive from a request, so the test waits for the list to be filled
        // rather than checking it at once.
        await(() -> game.recommendGame.spreadGames != null);
        assertEquals(2, game.recommendGame.spreadGames.size());

        // The floating button opens the platform's panel, with the game's customer service.
        game.floatScanView.performClick();
        TextView qq = game.findViewById(R.id.tv_service_qq);
        // The view is looked up once after the click, so the lambda checks it for null as well as
        // waiting for the text to load.
        await(() -> qq != null && qq.getText().toString().endsWith("20240101"));

        // A call it does not know is left alone; "quit" closes the game.
        game.interpretingData("unknown", "not json");
        // An unknown method with text that is not JSON must neither throw nor close the screen.
        assertTrue(!game.isFinishing());
        game.interpretingData("quit", "{}");
        assertTrue(game.isFinishing());
    }

    @Test
    public void aGamesPageReadsNoOtherFilesOrOrigins() throws Exception {
        openHome();
        Application app = RuntimeEnvironment.getApplication();
        GameLauncher.startGameById(app, 101, 2, 1);
        SingleGameWebActivity game = Robolectric.buildActivity(SingleGameWebActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Both settings are read back from the live web view's settings after setup, not from the
        // intent.
        assertFalse(game.webView.getSettings().getAllowFileAccessFromFileURLs());
        assertFalse(game.webView.getSettings().getAllowUniversalAccessFromFileURLs());
    }

    /** Runs the download service that the runtime screen asked for, and waits for the screen to hear its end. */
    private static void runDownload(BooleanSupplier done) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Gives the runtime screen 100 ms of main-looper time to ask for the download service.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(CPDownloadService.class.getName(), download.getComponent().getClassName());
        // The service is built from the recorded intent and started with flags 0 and start id 1.
        Robolectric.buildService(CPDownloadService.class, download).create().startCommand(0, 1);
        await(done);
    }

    @Test
    public void aRuntimeGameFromTheListDownloadsItsPackageAndRuns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GameListActivity games = Robolectric.buildActivity(GameListActivity.class, openHome()).setup().get();
        ListView listView = games.findViewById(R.id.lv_game);
        // Position 3 is game 104, a runtime game, so the tap opens GameActivity instead of the H5
        // screen.
        listView.performItemClick(listView.getAdapter().getView(3, null, listView), 3, 3);
        Intent start = shadowOf(games).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), start.getComponent().getClassName());

        GameActivity game = Robolectric.buildActivity(GameActivity.class, start).setup().get();
        // mGameHandle is set only after the package is unzipped and the runtime is started on it.
        runDownload(() -> game.mGameHandle != null);
        // The package is unzipped into the game's version folder and the runtime runs it there.
        File folder = new File(app.getFilesDir(), "cocos_game/104/1.0.0");
        assertTrue(new File(folder, "game.json").isFile());
        assertEquals(folder.getPath(), game.mGameHandle.path);
        // The runtime's view is placed as the frame layout's second child.
        assertEquals(game.mGameHandle.getGameView(), game.mFrameLayout.getChildAt(1));
        assertEquals(game.getString(R.string.runtime_tip_run_game), ((LoadingView) game.mLoadingView).tip.getText().toString());

        // Opened again, the game installed at that version runs at once, with no second download.
        GameActivity again = Robolectric.buildActivity(GameActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // null means this second screen asked for no download service at all.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(folder.getPath(), again.mGameHandle.path);
    }

    @Test
    public void aFailedDownloadShowsItsErrorAndOffersToTryAgain() throws Exception {
        openHome();
        Application app = RuntimeEnvironment.getApplication();
        // Game 105 points at a file the test server does not have, so the download must fail.
        Intent start = new Intent(app, GameActivity.class).putExtra("app_id", "105").putExtra("version_code", "1.0.0")
                .putExtra("url", com.alnevia.HostApplication.server.url() + "/media/no-such-game.zip");
        GameActivity game = Robolectric.buildActivity(GameActivity.class, start).setup().get();
        runDownload(() -> game.downErrorDialog != null);
        assertTrue(game.downErrorDialog.isShowing());
        assertNull(game.mGameHandle);
        // The error tip is built with an empty string filling the format argument.
        assertEquals(String.format(game.getString(R.string.runtime_error_on_download_package), ""),
                ((LoadingView) game.mLoadingView).tip.getText().toString());

        // "Continue" starts the game's loading again: the package is asked for once more.
        java.util.ArrayList<android.view.View> buttons = new java.util.ArrayList<>();
        // The dialog's button is found by its text, by searching the dialog window's view tree.
        game.downErrorDialog.getWindow().getDecorView().findViewsWithText(buttons,
                game.getString(R.string.vs_constant_continue), android.view.View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        assertTrue(!game.downErrorDialog.isShowing());
        // Tapping the button starts loading again, which records a new download-service start.
        assertEquals(CPDownloadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aDeniedPermissionClosesTheLoadingPageWithoutSigningIn() {
        // No permission is granted here, so the loading page has to ask for it.
        Application app = RuntimeEnvironment.getApplication();
        MainActivity loading = Robolectric.buildActivity(MainActivity.class,
                GameLauncher.loadingIntent(app, new CocosConfig())).setup().get();
        // Simulates the user denying the permission request.
        loading.onRequestPermissionsResult(MainActivity.PERMISSION_REQUEST,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(loading.isFinishing());
        // It only asked for the permission.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        // Nothing after the request: neither the game list nor any other screen was opened.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
