/*
 * Opens the video language page as the settings page does, picks rows until one is refused, and
 * submits. The test checks the codes saved in LanguageSettings and the first of them as the main
 * language. It also checks the RESULT_OK intent that carries the picked display names back, and
 * that the page finishes.
 */
package com.alnevia.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.status.LanguageSettings;

import com.funnypuri.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VideoLanguageActivityTest {

    @Test
    public void languagesPickedFromSettingsAreSavedAndHandedBack() {
        // No languages chosen yet (the language settings are held for the whole process).
        LanguageSettings.saveVideoLanguage("none");
        // As the settings page opens it (from_source_page 1).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoLanguageActivity.class)
                .putExtra("from_source_page", 1);
        ActivityController<VideoLanguageActivity> controller = Robolectric.buildActivity(VideoLanguageActivity.class, intent).setup();
        VideoLanguageActivity activity = controller.get();
        // The rows are tapped by child index, so the first four rows must be laid out when setup()
        // returns.
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        // Submit stays off while nothing is picked.
        assertTrue(!activity.findViewById(R.id.btn_submit).isEnabled());

        // Hindi, Telugu, Marathi; a fourth (Tamil) is one too many and stays unpicked.
        for (int position = 0; position < 4; position++) {
            list.getChildAt(position).performClick();
            // Each tap's posted work runs before the next tap, so the cap is checked against the
            // picks already made.
            ShadowLooper.idleMainLooper();
        }
        // Three picks is the most allowed, so the fourth row is left unselected.
        assertTrue(!list.getChildAt(3).isSelected());
        activity.findViewById(R.id.btn_submit).performClick();

        // The codes are joined with commas in row order, and the first, "hi", becomes the main
        // language.
        assertEquals("hi,tl,mr", LanguageSettings.getLanguageList());
        assertEquals("hi", LanguageSettings.getLanguage());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The display names of the three picks are joined with newlines in the same order.
        assertEquals("हिन्दी\nతెలుగు\nमराठी", shadow.getResultIntent().getStringExtra("selected_lang"));
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }
}
