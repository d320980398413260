/*
 * Tests the task center's watch task in CountDownController by driving its timer callback by hand.
 * For each of three items, a tick at 0 marks the current doc id as watched, appends it to
 * WatchDocStore and posts a "task_center_task_complete" event. At the third, the task record
 * reaches the test server with taskType "6". A second test checks that isCurrentDocId matches
 * whole comma-separated ids rather than prefixes.
 */
package app.norteria.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alnevia.HostApplication;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.social.Social;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.assistant.WatchDocStore;
import app.taskcenter.TaskCompleteBean;
import common.core.event.EventBus;

/**
 * J19 task center: the watch task counts each video watched to its end, tells the task center of
 * each, and reports the task done to the server at the third.
 */
@RunWith(RobolectricTestRunner.class)
public class CountDownControllerTest {

    @Test
    public void theThirdWatchedVideoReportsTheWatchTaskToTheServer() throws Exception {
        Social.signIn("u3");
        // The stored ids are cleared so that earlier watches do not count, and the list builds up
        // in watch order.
        WatchDocStore.INSTANCE.setWatchDocIds("");
        List<Object> completed = new ArrayList<>();
        EventBus.get().with("task_center_task_complete").observeForever(completed::add);
        // The second argument is the task key that reappears in each TaskCompleteBean.
        CountDownController controller = new CountDownController(null, "ssss_taskcenter_university");
        for (String docId : new String[]{"v1", "v4", "v7"}) {
            ZalsaViaItem item = new ZalsaViaItem();
            item.docId = docId;
            controller.currentItem = item;
            // A tick still counting down finishes nothing.
            controller.timerCallback.onTick(12);
            assertNull(HostApplication.server.store.find("tasks", "userId", "u3"));
            controller.timerCallback.onTick(0);
            // Running the main looper delivers the posted event and starts the store write before
            // the next item is set.
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, completed.size());
        // The third event carries a count of 3, the count at which the task is reported.
        assertEquals(new TaskCompleteBean("ssss_taskcenter_university", 3), completed.get(2));
        assertEquals("v1,v4,v7", WatchDocStore.INSTANCE.getWatchDocIds());
        // The server write happens off the test thread, so this waits for the record instead of
        // checking at once.
        Social.await(() -> HostApplication.server.store.find("tasks", "userId", "u3") != null);
        JsonObject task = HostApplication.server.store.find("tasks", "userId", "u3");
        assertEquals("6", task.get("taskType").getAsString());
    }

    @Test
    public void aVideoWatchedEarlierCountsAsWatchedWhereverItStandsInTheList() {
        CountDownController controller = new CountDownController(null, "ssss_taskcenter_university");
        ZalsaViaItem item = new ZalsaViaItem();
        item.docId = "v4";
        controller.currentItem = item;
        // v4 sits in the middle of the list and still counts.
        assertTrue(controller.isCurrentDocId("v1,v4,v7"));
        // Watching v12 does not make v1, whose id begins it, watched.
        item.docId = "v1";
        assertFalse(controller.isCurrentDocId("v12,v4"));
    }
}
