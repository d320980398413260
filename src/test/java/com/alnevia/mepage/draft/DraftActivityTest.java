/*
 * Saves one draft for the current user through the draft manager, opens the draft screen the way
 * the me page does, and checks the list shows it and a confirmed delete empties both the list and
 * the store. The helper await pumps the main looper while polling a condition. The helper saved
 * reads the store synchronously by blocking on a coroutine. The steps depend on their order: the
 * screen, the row and the dialog each exist only once the step before them has run.
 */
package com.alnevia.mepage.draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.data.beans.VideoDraftEntity;
import com.funnypuri.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.account.AccountManager2;
import app.download.task.AppUtils;
import app.draft.DraftFragment;
import app.draft.VideoDraftManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** J41: the me page's drafts list what the editor saved; a confirmed delete removes the draft. */
@RunWith(RobolectricTestRunner.class)
public class DraftActivityTest {

    /**
     * Polls up to 200 times, draining the main looper and sleeping 25 ms between checks, so a
     * condition gets about five seconds; the final assertTrue fails the test if it never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private static List<VideoDraftEntity> saved() throws InterruptedException {
        // Runs the suspending lookup for the account's current user id under runBlocking, so the
        // drafts come back to the test as a plain list.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> VideoDraftManager.INSTANCE.getAllByUserId(AccountManager2.getInstance().getUserId(), null, continuation));
    }

    @Test
    public void aSavedDraftIsListedAndAConfirmedDeleteRemovesIt() throws Exception {
        VideoDraftEntity draft = new VideoDraftEntity();
        draft.userId = AccountManager2.getInstance().getUserId();
        draft.duration = 12000L;
        // Saves through the same manager the screen reads from; the size check right after
        // confirms the store starts with exactly this one draft.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> VideoDraftManager.INSTANCE.saveToDraft(draft, false, continuation));
        assertEquals(1, saved().size());

        AppUtils.navigateToDraft("me");
        // navigateToDraft only starts the activity on the application, so the intent is taken from
        // the application's shadow and then built with Robolectric so the activity and its
        // fragment really run.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DraftActivity.class.getName(), intent.getComponent().getClassName());
        DraftActivity activity = Robolectric.buildActivity(DraftActivity.class, intent).setup().get();
        DraftFragment drafts = (DraftFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The fragment's adapter fills asynchronously, so the test waits for its one item instead
        // of asserting at once.
        await(() -> drafts.requireAdapter().getData().size() == 1);

        RecyclerView list = drafts.requireRecyclerView();
        // Exact measure and layout at 360 by 640 pixels make the RecyclerView create its child
        // rows; without them getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 640);
        // Taps closer than half a second to the start are taken for a double tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Row 0 is the header.
        list.getChildAt(1).findViewById(R.id.draft_delete).performClick();
        ShadowLooper.idleMainLooper();
        // The confirmation is found by the tag it is shown under in the fragment's child manager;
        // the looper idle before this lets the show transaction commit.
        DialogFragment dialog = (DialogFragment) drafts.getChildFragmentManager().findFragmentByTag("BaseDialogFragment");
        dialog.requireDialog().findViewById(R.id.positive_btn).performClick();

        await(() -> drafts.requireAdapter().getData().isEmpty());
        // Both the adapter and the persisted store are checked, so a delete that only changed the
        // list would fail.
        assertTrue(saved().isEmpty());
    }
}
