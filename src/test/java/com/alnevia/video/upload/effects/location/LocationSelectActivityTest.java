package com.alnevia.video.upload.effects.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.sticker.list.StickerListFragment;

import com.alnevia.HostApplication;
import com.alnevia.video.upload.VideoPublishActivity;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;
import com.alnevia.video.upload.effects.assets.CaptionInfo;
import com.alnevia.video.upload.effects.quote.QuoteSelectActivityTest;
import com.funnypuri.client.R;
import com.google.gson.JsonPrimitive;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * J39: the editor's location sticker opens the places of the API stand-in; the one picked becomes the sticker's text.
 * J40: the editor's Next takes the sticker to the publish page, whose Post puts the video up with it and its place's tag.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationSelectActivityTest {
    /** The sticker list comes in after a pause (StickerRepository's delay), on this clock. */
    private final TestScheduler clock = new TestScheduler();
    private ShadowActivity.IntentForResult started;

    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            clock.advanceTimeBy(20, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 360, 640);
    }

    /** Taps the first sticker of the sticker list's first tab (the bundled location sticker leads the Text tab). */
    private LocationSelectActivity tapLocationSticker(VideoEffectTeltaLioPreviewActivity editor) throws Exception {
        editor.findViewById(R.id.tv_show_sticker_layout).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        StickerListFragment stickers = (StickerListFragment) editor.getSupportFragmentManager().findFragmentByTag("BaseDialogFragment");
        await(() -> !stickers.mTabAssetMap.isEmpty());
        ViewPager pages = stickers.requireDialog().findViewById(R.id.sticker_view_pager);
        RecyclerView grid = pages.getChildAt(0).findViewById(R.id.sticker_item_recyclerView);
        layout(grid);
        grid.getChildAt(0).performClick();
        started = shadowOf(editor).getNextStartedActivityForResult();
        return Robolectric.buildActivity(LocationSelectActivity.class, started.intent).setup().get();
    }

    @After
    public void resetClock() {
        RxJavaPlugins.reset();
    }

    @Test
    public void aPickedPlaceIsPublishedAsTheLocationStickersText() throws Exception {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        VideoEffectTeltaLioPreviewActivity editor = QuoteSelectActivityTest.editor();
        List<CaptionInfo> captions = editor.effectManager.captionManager.captionInfoList;

        // Backing out of the places names none, and no sticker is added.
        LocationSelectActivity activity = tapLocationSticker(editor);
        activity.onBackPressed();
        shadowOf(editor).receiveResult(started.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertTrue(captions.isEmpty());

        activity = tapLocationSticker(editor);
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        await(() -> list.getAdapter().getItemCount() >= 3);
        layout(list);
        // Taps closer than half a second to the start are taken for a double tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        assertEquals("Cubbon Park, Bengaluru", captions.get(0).getText());
        assertTrue(captions.get(0).isLocation());

        // Next goes on to the publish page with it, and Post puts the video up tagged with the place.
        VideoPublishActivity publish = QuoteSelectActivityTest.nextAndPost(editor, "Evening in the park");
        assertEquals("Cubbon Park, Bengaluru", publish.getMTimeline().getFirstCaption().getText());
        assertTrue(HostApplication.server.store.where("videos", "title", "Evening in the park").get(0).getAsJsonArray("tags")
                .contains(new JsonPrimitive("aaaa_sticker_location_Cubbon Park, Bengaluru")));
    }
}
