package com.alnevia.video.norteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.HostApplication;
import com.alnevia.homepage.HomePageActivity;
import com.funnypuri.client.R;
import com.google.gson.JsonObject;

import common.app.home.welcome.Prefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.account.AccountInfo;
import app.account.AccountManager2;
import app.privacy.PrivacyUtils;
import app.status.LanguageSettings;
import app.util.MediaFileUtil;

/** The actions on a feed video: like, not interested (dislike) and saving it. */
@RunWith(RobolectricTestRunner.class)
public class VideoPagerItemViewTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Home's popular page, signed in as the sample user u2 (the server keeps the session under their public id, which the app sends as its token). */
    private static SlideViewPager openFeedSignedIn() throws InterruptedException {
        PrivacyUtils.setPrivacyFlag(RuntimeEnvironment.getApplication(), true);
        Prefs.saveInformationCollected(true);
        // The user turned auto-play off in Settings: the feed doesn't play on through its short
        // clips (each video shown counts as watched, and a later test's list leaves those out).
        LanguageSettings.getInstance().prefs.putBoolean("pref_setting_auto_play_next", false);
        JsonObject token = new JsonObject();
        token.addProperty("token", "tomasreyes");
        token.addProperty("userId", "u2");
        HostApplication.server.store.add("tokens", token);
        AccountInfo account = new AccountInfo();
        account.token = account.ppId = "tomasreyes";
        AccountManager2.getInstance().accountId = "u2";
        AccountManager2.getInstance().updateAccount(account);
        SlideLoaderManager.getInstance().refresh("ssss_popular");
        SlideLoaderManager.getInstance().clear("ssss_popular");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        SlideViewPager pager = home.findViewById(R.id.viewpager);
        await(() -> pager.getCurPageView() != null);
        return pager;
    }

    /** Slides on to the first page whose video is (or is not) the signed-in user's own. */
    private static VideoPagerItemView slideTo(SlideViewPager pager, boolean own) throws InterruptedException {
        while ("u2".equals(pager.getCurPageView().zalsaViaItem.userId) != own) {
            VideoPagerItemView before = pager.getCurPageView();
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            await(() -> pager.getCurPageView() != null && pager.getCurPageView() != before);
        }
        return pager.getCurPageView();
    }

    @After
    public void signOut() {
        AccountManager2.getInstance().updateAccount(null);
        AccountManager2.getInstance().accountId = null;
    }

    /** Taps the option of the video's share sheet that bears the given title. */
    private static void chooseFromShareSheet(VideoPagerItemView page, int title) {
        page.findViewById(R.id.share_iv).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment sheet = (DialogFragment) ((HomePageActivity) page.activity).getSupportFragmentManager().findFragmentByTag("ShareDialogChooser");
        RecyclerView options = sheet.getDialog().findViewById(R.id.rcv_opts);
        for (int i = 0; i < options.getChildCount(); i++) {
            android.widget.TextView option = options.getChildAt(i).findViewById(R.id.tv_title);
            if (option.getText().toString().equals(page.getResources().getString(title))) {
                options.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void aLikeCachedWhenTheLikeCacheIsFullReplacesItsOldestRow() throws Exception {
        androidx.sqlite.db.SupportSQLiteDatabase db = com.alnevia.data.VideoDatabase.Companion
                .getDatabase(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase();
        for (int i = 1; i <= 50; i++) {
            db.execSQL("INSERT INTO LikeCache (sId, createTime) VALUES (?, ?)", new Object[]{"old" + i, i});
        }
        app.news.LikeCacheManager.INSTANCE.queueLike("newLike");
        BooleanSupplier cached = () -> {
            try (android.database.Cursor c = db.query("SELECT count(*) FROM LikeCache WHERE sId = 'newLike'")) {
                return c.moveToFirst() && c.getInt(0) == 1;
            }
        };
        await(cached);
        try (android.database.Cursor c = db.query("SELECT count(*), sum(sId = 'old1') FROM LikeCache")) {
            c.moveToFirst();
            assertEquals(50, c.getInt(0));
            assertEquals(0, c.getInt(1));
        }
    }

    @Test
    public void aLikeThatTheServerRefusesForASignInOpensTheLogin() throws Exception {
        SlideViewPager pager = openFeedSignedIn();
        // The server no longer knows the session (it answers HTTP 401): the app signs out and asks for a login.
        HostApplication.server.store.table("tokens").clear();
        slideTo(pager, false).findViewById(R.id.like_layout).performClick();
        await(() -> !AccountManager2.getInstance().isLoggedIn());
        android.content.Intent login = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.alnevia.account.login.LoginPageActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void aLikeFollowsTheServerNotInterestedTakesTheVideoOutAndASavedOneLandsInTheDownloadFolder() throws Exception {
        SlideViewPager pager = openFeedSignedIn();
        // A video of another user (the share sheet of one's own has no "not interested").
        VideoPagerItemView page = slideTo(pager, false);
        JsonObject video = HostApplication.server.store.find("videos", "id", page.zalsaViaItem.docId);
        long likes = video.get("likes").getAsLong();

        page.findViewById(R.id.like_layout).performClick();
        await(() -> video.get("likes").getAsLong() == likes + 1);
        await(() -> page.zalsaViaItem.isLiked && page.findViewById(R.id.like_tv).isSelected());
        assertEquals(String.valueOf(likes + 1), ((android.widget.TextView) page.findViewById(R.id.like_count_tv)).getText().toString());
        assertEquals(1, HostApplication.server.store.where("likes", "docId", page.zalsaViaItem.docId).size());

        // The share sheet's "not interested" takes the video out of the feed.
        String docId = page.zalsaViaItem.docId;
        int count = pager.getAdapter().getCount();
        chooseFromShareSheet(page, R.string.share_item_not_interested_in);
        await(() -> pager.getAdapter().getCount() == count - 1);
        assertNotEquals(docId, pager.getCurPageView().zalsaViaItem.docId);
        assertFalse(SlideLoaderManager.getInstance().getItems("ssss_popular", false).stream()
                .anyMatch(item -> docId.equals(((com.alnevia.data.beans.ZalsaViaItem) item).docId)));

        // Saving one's own video (as the video wallpaper) puts the sample clip, as a video file, into the download folder.
        File saved = MediaFileUtil.getPublicDirFile("video/mp4", "clip.wav.mp4", true);
        assertFalse(saved.exists());
        chooseFromShareSheet(slideTo(pager, true), R.string.video_wallpaper);
        await(() -> saved.length() == new File("stubs/server/data/media/clip.wav").length());
    }
}
