/*
 * Shows the feed's language dialog on a bare AppCompatActivity, taps two rows, and confirms. It
 * then checks the language list and the primary language that LanguagePrefs keeps.
 */
package com.alnevia.language;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.cloudconfig.LanguagePrefs;

import com.funnypuri.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FeedVideoLanguageDialogFragmentTest {

    @Test
    public void languagesConfirmedInTheFeedsDialogBecomeTheFeedsLanguage() {
        // No languages chosen yet (the language settings are held for the whole process).
        LanguagePrefs.setVideoLanguage("none");
        AppCompatActivity feed = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FeedVideoLanguageDialogFragment dialog = new FeedVideoLanguageDialogFragment();
        // show() commits the fragment transaction asynchronously. The idle that follows lets the
        // dialog be created before getDialog() is read.
        dialog.show(feed.getSupportFragmentManager(), "BaseDialogFragment");
        ShadowLooper.idleMainLooper();
        Dialog shown = dialog.getDialog();
        RecyclerView list = shown.findViewById(R.id.rv_language);

        // The rows are tapped in reverse order, row 1 and then row 0.
        list.getChildAt(1).performClick();
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        shown.findViewById(R.id.btn_confirm).performClick();
        // Whatever the confirm click posts runs here, before the saved values are read.
        ShadowLooper.idleMainLooper();

        assertEquals("tl,hi", LanguagePrefs.getVideoLanguageOrDefault());
        // The primary language is the first code of the saved list: "tl,hi" gives "tl".
        assertEquals("tl", LanguagePrefs.getPrimaryVideoLanguage());
    }
}
