/*
 * Opens the content language page with Hindi saved, picks the fourth row, and checks that
 * LanguageSettings now holds "ta". It also checks that LanguageConfig is no longer changing and
 * that the loading view is gone. A fresh activity then has to show the new row, not Hindi, as
 * chosen.
 */
package com.alnevia.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.language.LanguageConfig;
import app.status.LanguageSettings;

import com.funnypuri.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    @Test
    public void theContentLanguagePickedIsSavedAndShownChosenAgain() {
        // Saving "hi" first makes row 0 the chosen row when the page opens.
        LanguageSettings.saveVideoLanguage("hi");
        ActivityController<LanguageActivity> controller = Robolectric.buildActivity(LanguageActivity.class).setup();
        LanguageActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv_language);
        // A chosen row shows through the selected state of its tv_lang text.
        assertTrue(list.getChildAt(0).findViewById(R.id.tv_lang).isSelected());

        // Tamil (the fourth row); the change ends with "change_language", which hides the loading.
        list.getChildAt(3).performClick();
        // The change finishes through posted work, so the looper is run before LanguageSettings is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("ta", LanguageSettings.getContentLanguage());
        assertFalse(LanguageConfig.getInstance().isChanging());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_progress).getVisibility());
        // This activity is torn down so that the next one builds its list only from the saved
        // setting.
        controller.pause().stop().destroy();

        LanguageActivity reopened = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        RecyclerView shown = reopened.findViewById(R.id.rv_language);
        assertFalse(shown.getChildAt(0).findViewById(R.id.tv_lang).isSelected());
        // Row 3 is now the chosen row and row 0 is no longer chosen.
        assertTrue(shown.getChildAt(3).findViewById(R.id.tv_lang).isSelected());
        reopened.finish();
    }
}
