package com.alnevia.video.upload.effects.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.video.upload.effects.assets.CaptionInfo;
import com.funnypuri.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.download.task.AppUtils;

/** J39: the location sticker's places come from the API stand-in; the one picked becomes the caption's text. */
@RunWith(RobolectricTestRunner.class)
public class LocationSelectActivityTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aPickedPlaceBecomesTheCaption() throws Exception {
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        CaptionInfo caption = new CaptionInfo();
        caption.setText("Location");
        AppUtils.navigateToLocationSelect(editor, caption, 2);
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(2, started.requestCode);
        LocationSelectActivity activity = Robolectric.buildActivity(LocationSelectActivity.class, started.intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.recycle_view);
        await(() -> list.getAdapter().getItemCount() >= 3);
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 640);
        // Taps closer than half a second to the start are taken for a double tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.getChildAt(1).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Cubbon Park, Bengaluru", ((CaptionInfo) result.getParcelableExtra("caption")).getText());
    }
}
