/*
 * Implements a project's tracker. Construction registers the configuration globally, reads the
 * privacy setting, schedules init work and listens for screen changes. Publishing wraps each
 * message and hands it to a background task that queues it through EventManager. The static
 * accessors give the tasks that run for a tracker its configuration, privacy context, queue and
 * hook.
 */
package com.ot.pubsub.track;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.ot.pubsub.Configuration;
import com.ot.pubsub.PubSubTrack;
import com.ot.pubsub.config.ConfigManager;
import com.ot.pubsub.message.CustomMessage;
import com.ot.pubsub.track2.EventManager;
import com.ot.pubsub.track2.SessionManager;
import com.ot.pubsub.track2.TrackMessageTask;
import com.ot.pubsub.util.AppPackageUtils;
import com.ot.pubsub.util.FileUtil;
import com.ot.pubsub.util.FilterUtil;
import com.ot.pubsub.util.SysPrefUtil;
import com.ot.pubsub.util.TaskExecutor;
import com.ot.pubsub.util.TrackContext;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** A project's tracker: its messages are queued on the SDK's threads and sent by the EventDispatcher. */
public class PubSubTrackImpl extends PubSubTrack {
    private final Configuration configuration;
    private final TrackContext trackContext;
    private final EventManager eventManager = EventManager.getInstance();
    private PubSubTrack.IEventHook eventHook;

    public PubSubTrackImpl(Context context, Configuration configuration) {
        AppPackageUtils.init(context.getApplicationContext());
        this.configuration = configuration;
        // Registering here lets EventManager find this project's gzip-and-encrypt flag by project
        // id when it queues messages, and a later tracker for the same project replaces this
        // entry.
        ConfigManager.getInstance().addConfiguration(configuration);
        // The privacy flag is read once, at construction, from the value stored under this
        // project's storage key.
        this.trackContext = new TrackContext(SysPrefUtil.getCustomPrivacyPolicy(FilterUtil.getStorageKey(configuration)));
        TaskExecutor.execute(new InitTask(this));
        IntentFilter screen = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screen.addAction(Intent.ACTION_SCREEN_OFF);
        // Each tracker registers its own receiver, so with several trackers each of them reacts to
        // the same screen change.
        AppPackageUtils.getAppContext().registerReceiver(new ScreenReceiver(this), screen);
    }

    @Override
    public void publish(String topic, String data) {
        publish(topic, data, new HashMap<>());
    }

    @Override
    public void publish(String topic, String data, Map<String, String> attributes) {
        CustomMessage message = new CustomMessage(configuration.getProjectId(), "", topic, data);
        // The attributes are copied before the task runs, so later changes to the caller's map do
        // not alter the queued message, and null stays null.
        TaskExecutor.execute(new TrackMessageTask(eventManager, attributes == null ? null : new HashMap<>(attributes),
                topic, configuration.getProjectId(), message));
    }

    public static Configuration getConfiguration(PubSubTrackImpl tracker) {
        return tracker.configuration;
    }

    public static TrackContext getTrackContext(PubSubTrackImpl tracker) {
        return tracker.trackContext;
    }

    public static EventManager getEventManager(PubSubTrackImpl tracker) {
        return tracker.eventManager;
    }

    public static PubSubTrack.IEventHook getEventHook(PubSubTrackImpl tracker) {
        return tracker.eventHook;
    }

    /** No event is kept while the user's privacy setting for the project is off. */
    public static boolean isEventFiltered(PubSubTrackImpl tracker, String eventName) {
        // Returns true, meaning the event is dropped, when the name is empty or the privacy
        // setting is off.
        return TextUtils.isEmpty(eventName) || !tracker.trackContext.isCustomPrivacyPolicy();
    }

    /** The common properties merged for the project (MergeTask), which every event carries. */
    public static JSONObject getBaseData(PubSubTrackImpl tracker, String eventName) throws Exception {
        String saved = FileUtil.read(FilterUtil.getStorageKey(tracker.configuration));
        // Returns null when nothing is saved; saved text that is not JSON makes this throw.
        return TextUtils.isEmpty(saved) ? null : new JSONObject(saved);
    }

    /** The screen went on or off: a session idle for long ends. */
    public static void onScreenStateChanged(PubSubTrackImpl tracker) {
        // Screen on and screen off both lead to the same refresh.
        SessionManager.refresh(false);
    }
}
