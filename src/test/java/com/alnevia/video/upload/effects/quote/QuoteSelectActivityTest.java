/*
 * Covers the quote picker and the caption path it feeds. It also exposes two helpers that other
 * tests reuse. editor() builds the editing screen on a generated 8 s clip registered with the
 * shadow metadata retriever. nextAndPost() signs in, grants storage permissions, presses Next and
 * Post, and waits until the server's store holds a video with the given title. The tests check
 * three things: a revisited pager page hides its empty text, a picked quote becomes two timed
 * captions that reach the published timeline, and clearing a text caption removes only that
 * caption from both the list and the timeline.
 */
package com.alnevia.video.upload.effects.quote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.download.task.AppUtils;
import app.permission.PermissionUtils;
import app.video.upload.VideoUploadManager;

import com.alnevia.HostApplication;
import com.alnevia.account.SignIn;
import com.alnevia.video.upload.VideoPublishActivity;
import com.alnevia.video.upload.base.BaseIntentData;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;
import com.alnevia.video.upload.effects.assets.CaptionInfo;
import com.funnypuri.client.R;
import com.minezo.player.video.scan.VideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * J39: the editor's quote picker lists the API stand-in's quotes by tag; a tapped quote becomes the editor's captions.
 * J40: the editor's Next takes them to the publish page, whose Post puts the video up with them.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteSelectActivityTest {

    /**
     * Up to 200 looper drains 25 ms apart, about 5 s, before the final assertion.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The editing screen, opened as the media picker opens it on a picked 8 s clip. */
    public static VideoEffectTeltaLioPreviewActivity editor() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        // The shadow retriever answers by path, so duration, width, height and a blank first frame
        // are registered under this exact path. The editor then reads an 8000 ms, 360x640 clip
        // without any real decoding.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "360");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "640");
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888));
        // VideoInfo repeats the registered numbers, so the picked data and what the file reader
        // reports agree.
        VideoInfo picked = new VideoInfo();
        picked.filePath = clip.getPath();
        picked.duration = 8000;
        picked.width = 360;
        picked.height = 640;
        BaseIntentData data = BaseIntentData.CREATOR.createEmpty();
        data.setMVideoInfo(picked);
        // AppUtils starts the editor from the application, so the started Intent is read back from
        // the application's shadow and used to build the activity.
        AppUtils.navigateToTeltaLioPreview(data, 1, true, 2, 0, 0L);
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(VideoEffectTeltaLioPreviewActivity.class, edit).setup().get();
    }

    /**
     * The editor's Next, then the publish page's Post by a signed-in user; the publish page, once the stand-in
     * keeps the video.
     */
    public static VideoPublishActivity nextAndPost(VideoEffectTeltaLioPreviewActivity editor, String title) throws Exception {
        SignIn.withPhone("+91 98111 22339");
        // Granting the storage permissions before Next means no permission request has to be
        // answered inside the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getStoragePermissions(2));
        editor.findViewById(R.id.tv_confirm).performClick();
        VideoPublishActivity publish = Robolectric.buildActivity(VideoPublishActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((EditText) publish.findViewById(R.id.title)).setText(title);
        publish.findViewById(R.id.tv_publish).performClick();
        // The timeline is compiled into the file that goes up; the device's reader knows it.
        BooleanSupplier compiling = () -> VideoUploadManager.getInstance().currentTask != null
                && VideoUploadManager.getInstance().currentTask.uploadId != null;
        // Advances the looper 100 ms at a time, up to 600 steps (60 s of looper time), until the
        // upload task has an uploadId. The next lines use that id as the compiled file's path.
        for (int i = 0; i < 600 && !compiling.getAsBoolean(); i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        String file = VideoUploadManager.getInstance().currentTask.uploadId;
        // The compiled output is registered with the shadow retriever under that path, with the
        // source's 8000 ms and 360x640, so the upload step can read it.
        ShadowMediaMetadataRetriever.addMetadata(file, MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaMetadataRetriever.addMetadata(file, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "360");
        ShadowMediaMetadataRetriever.addMetadata(file, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "640");
        // Waits up to 600 rounds for the store to hold a video with this title, then returns the
        // publish page either way; the caller's assertions decide the outcome.
        for (int i = 0; i < 600 && HostApplication.server.store.where("videos", "title", title).isEmpty(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        return publish;
    }

    @Test
    public void aPageShownAgainHidesTheEmptyTextOverItsQuotes() throws Exception {
        editor().findViewById(R.id.iv_quote_select).performClick();
        QuoteSelectActivity activity = Robolectric.buildActivity(QuoteSelectActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // All four pages must exist before paging, or setCurrentItem(3) would be clamped to a
        // lower index.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        // Going to the last page drops the "All" page's view; coming back builds it again.
        for (int page : new int[]{3, 1}) {
            // Passing false moves straight to the page without animation. Measuring and laying out
            // then make the pager create and drop page views as it would on screen, so going to
            // page 3 and back to 1 rebuilds the All page's view.
            pager.setCurrentItem(page, false);
            pager.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
            pager.layout(0, 0, 360, 640);
            ShadowLooper.idleMainLooper();
        }
        QuoteTabFragment tabs = (QuoteTabFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // A tagId of 0 marks the All page among the tab fragment's children.
        app.quote.history.QuoteListFragment all = (app.quote.history.QuoteListFragment) tabs.getChildFragmentManager().getFragments().stream()
                .filter(f -> ((app.quote.history.QuoteListFragment) f).tagId == 0).findFirst().orElseThrow();
        // The rebuilt view must hide its empty text, because the page's quotes were already loaded
        // before its view was dropped.
        assertEquals(View.GONE, all.getView().findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void aTappedQuoteIsPublishedAsTheVideosCaptions() throws Exception {
        VideoEffectTeltaLioPreviewActivity editor = editor();
        editor.findViewById(R.id.iv_add_caption).performClick();
        // Backing out of the quotes picks none.
        editor.findViewById(R.id.iv_quote_select).performClick();
        Robolectric.buildActivity(QuoteSelectActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())
                .setup().get().onBackPressed();
        ShadowLooper.idleMainLooper();
        // A back press returns no quote, so the caption list stays empty.
        assertTrue(editor.effectManager.captionManager.captionInfoList.isEmpty());

        editor.findViewById(R.id.iv_quote_select).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        QuoteSelectActivity activity = Robolectric.buildActivity(QuoteSelectActivity.class, intent).setup().get();

        ViewPager pager = activity.findViewById(R.id.viewPager);
        // History and All lead the server's two tags; All is shown first.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        assertEquals("Life", pager.getAdapter().getPageTitle(2));
        // Item 1 is All, because History holds index 0.
        assertEquals(1, pager.getCurrentItem());
        // The "Fun" page (tag 2) holds quotes 2 and 3.
        pager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        QuoteTabFragment tabs = (QuoteTabFragment) activity.getSupportFragmentManager().getFragments().get(0);
        app.quote.history.QuoteListFragment page = (app.quote.history.QuoteListFragment) tabs.getChildFragmentManager().getFragments().stream()
                .filter(f -> ((app.quote.history.QuoteListFragment) f).tagId == 2).findFirst().orElseThrow();
        RecyclerView list = page.recyclerView;
        // The list is laid out by hand so its rows exist as child views that can be tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 640);
        assertEquals(2, list.getAdapter().getItemCount());

        // Taps closer than half a second to the start are taken for a double tap.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The tap lands on the quote view of row 1, the second quote on the Fun page, not on the
        // row itself.
        list.getChildAt(1).findViewById(R.id.quote).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        // Its two lines share the clip, one caption each half, on the timeline that is published.
        List<CaptionInfo> captions = editor.effectManager.captionManager.captionInfoList;
        assertEquals(2, captions.size());
        assertEquals("Coffee first", captions.get(0).getText());
        assertEquals("then the world", captions.get(1).getText());
        // The clip's 8000 ms is 8,000,000 on the caption time scale. Split over the quote's two
        // lines, each line gets half, so the second caption starts at 4,000,000.
        assertEquals(4_000_000L, captions.get(1).inPoint);
        // The timeline must also hold both lines in order, because the publish page reads captions
        // from the timeline.
        assertEquals("then the world", editor.timeline.getNextCaption(editor.timeline.getFirstCaption()).getText());

        // Next goes on to the publish page with them, and Post puts the video up.
        VideoPublishActivity publish = nextAndPost(editor, "Coffee by the sea");
        assertEquals("Coffee first", publish.getMTimeline().getFirstCaption().getText());
        assertEquals(1, HostApplication.server.store.where("videos", "title", "Coffee by the sea").size());
    }

    @Test
    public void theClearButtonDeletesOnlyTheTextCaptionItWasOpenedOn() throws Exception {
        VideoEffectTeltaLioPreviewActivity editor = editor();
        CaptionInfo[] texts = {new CaptionInfo(), new CaptionInfo()};
        for (int i = 0; i < 2; i++) {
            // Type 3, with an 8,000,000 duration, makes each caption a text caption spanning the
            // whole clip, so the two overlap at every point of the timeline.
            texts[i].setCaptionType(3);
            texts[i].setText(i == 0 ? "Morning" : "Evening");
            texts[i].setDuration(8_000_000L);
            editor.effectManager.addCaptionToTimeline(texts[i]);
        }
        // The first is tapped on the preview and opened for editing, then cleared.
        editor.effectManager.onCaptionSelected(editor.timeline.getFirstCaption());
        // editCaption is given the same caption the preview selected, so the clear button acts on
        // texts[0].
        editor.effectManager.editCaption(texts[0]);
        editor.captionEditLayout.findViewById(R.id.iv_clear).performClick();
        List<CaptionInfo> captions = editor.effectManager.captionManager.captionInfoList;
        assertEquals(1, captions.size());
        assertEquals("Evening", captions.get(0).getText());
        assertEquals("Evening", editor.timeline.getFirstCaption().getText());
        // A null next caption shows the cleared caption left the timeline too, not only the
        // caption list.
        assertEquals(null, editor.timeline.getNextCaption(editor.timeline.getFirstCaption()));
    }
}
