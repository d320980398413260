package com.alnevia.video.upload.effects.quote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.download.task.AppUtils;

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
import java.util.function.BooleanSupplier;

/** J39: the editor's quote picker lists the API stand-in's quotes by tag; a tapped quote becomes the editor's captions. */
@RunWith(RobolectricTestRunner.class)
public class QuoteSelectActivityTest {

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
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "360");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "640");
        VideoInfo picked = new VideoInfo();
        picked.filePath = clip.getPath();
        picked.duration = 8000;
        picked.width = 360;
        picked.height = 640;
        BaseIntentData data = BaseIntentData.CREATOR.createEmpty();
        data.setMVideoInfo(picked);
        AppUtils.navigateToTeltaLioPreview(data, 1, true, 2, 0, 0L);
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(VideoEffectTeltaLioPreviewActivity.class, edit).setup().get();
    }

    @Test
    public void aTappedQuoteBecomesTheEditorsCaptions() throws Exception {
        VideoEffectTeltaLioPreviewActivity editor = editor();
        editor.findViewById(R.id.iv_add_caption).performClick();
        editor.findViewById(R.id.iv_quote_select).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        QuoteSelectActivity activity = Robolectric.buildActivity(QuoteSelectActivity.class, intent).setup().get();

        ViewPager pager = activity.findViewById(R.id.viewPager);
        // History and All lead the server's two tags; All is shown first.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        assertEquals("Life", pager.getAdapter().getPageTitle(2));
        assertEquals(1, pager.getCurrentItem());
        // The "Fun" page (tag 2) holds quotes 2 and 3.
        pager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        QuoteTabFragment tabs = (QuoteTabFragment) activity.getSupportFragmentManager().getFragments().get(0);
        app.quote.history.QuoteListFragment page = (app.quote.history.QuoteListFragment) tabs.getChildFragmentManager().getFragments().stream()
                .filter(f -> ((app.quote.history.QuoteListFragment) f).tagId == 2).findFirst().orElseThrow();
        RecyclerView list = page.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 640);
        assertEquals(2, list.getAdapter().getItemCount());

        // Taps closer than half a second to the start are taken for a double tap.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        list.getChildAt(1).findViewById(R.id.quote).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        // Its two lines share the clip, one caption each half, on the timeline that is published.
        List<CaptionInfo> captions = editor.effectManager.captionManager.captionInfoList;
        assertEquals(2, captions.size());
        assertEquals("Coffee first", captions.get(0).getText());
        assertEquals("then the world", captions.get(1).getText());
        assertEquals(4_000_000L, captions.get(1).inPoint);
        assertEquals("then the world", editor.timeline.getNextCaption(editor.timeline.getFirstCaption()).getText());
    }
}
