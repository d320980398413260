/*
 * Tests the music picker. It is opened from a bare activity through AppUtils, and the Intent that
 * helper starts for a result is reused to build the activity. The test waits for the hot list to
 * hold three songs, then opens the search bar, types a term, searches, and checks that the channel
 * fragment holds the single match. A second test feeds parseList a JSON answer that has a total
 * but no music array, and expects an empty list rather than an error.
 */
package com.alnevia.video.upload.effects.music.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.funnypuri.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.download.task.AppUtils;
import app.music.history.MusicListFragment;

/** J38: the music library's lists come from the API stand-in, and a search finds songs by name. */
@RunWith(RobolectricTestRunner.class)
public class MusicSelectActivityTest {

    /**
     * Up to 200 looper drains 25 ms apart, about 5 s, then a hard assertion.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns -1 while the fragment is null or its adapter is not yet set up, so await keeps
     * polling instead of throwing on a missing adapter.
     */
    private static int count(MusicListFragment list) {
        return list != null && list.isAdapterInitialized() ? list.getAdapter().getData().size() : -1;
    }

    @Test
    public void thePopularListLoadsAndASearchFindsBySongName() throws Exception {
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        // The 15000L and 7 arguments are handed to the helper unchanged; the test only needs the
        // Intent it starts.
        AppUtils.navigateToMusicSelect(editor, "edit", null, 15000L, 7);
        MusicSelectActivity activity = Robolectric.buildActivity(MusicSelectActivity.class,
                shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();

        await(() -> count(activity.getHotFragment()) == 3);
        assertEquals("Monsoon Morning", ((app.music.history.MusicResourceInfo) activity.getHotFragment().getAdapter().getData().get(0)).name);

        // The search bar is tapped first so the search edit field is ready to take text.
        activity.findViewById(R.id.music_search_bar).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.music_search_edt)).setText("chai");
        // The search runs on the iv_search tap, after the text is set; its results fill
        // channelFragment, not the hot list.
        activity.findViewById(R.id.iv_search).performClick();
        ShadowLooper.idleMainLooper();
        await(() -> count(activity.channelFragment) == 1);
        assertEquals("Evening Chai", ((app.music.history.MusicResourceInfo) activity.channelFragment.getAdapter().getData().get(0)).name);
    }

    @Test
    public void aListAnswerWithoutSongsIsAnEmptyList() {
        // A page past the last song: the answer has its total but no music array.
        assertTrue(app.music.history.MusicResourceInfo.parseList("{\"total\":3}", "en", "hot").isEmpty());
    }
}
