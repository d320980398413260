package com.ot.pubsub.event.model;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.ot.pubsub.data.EventRecord;
import com.ot.pubsub.track2.EventManager;
import com.ot.pubsub.track2.UploadConfig;
import com.ot.pubsub.util.AppPackageUtils;
import com.ot.pubsub.util.NetworkUtils;
import com.ot.pubsub.util.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

import pubsub.PubSubConfig;

/**
 * Sends the queued messages in batches: a message's priority queue a few seconds after it is
 * queued (later messages join the batch), and everything on a timer of the configured interval,
 * on screen on and off and when the network comes back (its receivers, registered on start).
 */
public class EventDispatcher {
    /** The timer's message (ScheduledTrackTask sends it again). */
    private static final int MSG_TIMER = 123;
    /** A priority's batch; the priority in arg1. */
    private static final int MSG_UPLOAD = 124;
    private static final int MSG_UPLOAD_ALL = 125;
    /** How long a batch waits for more messages. */
    private static final long BATCH_DELAY_MILLIS = 3000L;
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    private final Handler handler;
    private boolean started;
    private boolean firstNetworkBroadcast = true;

    private EventDispatcher() {
        HandlerThread thread = new HandlerThread("\u200bcom.ot.pubsub.event.model.EventDispatcher");
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_TIMER) {
                    new ScheduledTrackTask(new EngineHandle(EventDispatcher.this)).run();
                } else if (msg.what == MSG_UPLOAD) {
                    tryUpload(msg.arg1, false);
                } else if (msg.what == MSG_UPLOAD_ALL) {
                    tryUploadAll(false);
                }
            }
        };
    }

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    /** Registers the network and screen receivers and starts the timer, once. */
    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        Context context = AppPackageUtils.getAppContext();
        context.registerReceiver(new NetworkReceiver(this), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        IntentFilter screen = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screen.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(new ActionReceiver(this), screen);
        startUploadTimer(this);
    }

    /** A message of that priority was queued: its batch goes once no other has come for a few seconds (at once when forced). */
    public void dispatch(int priority, boolean force) {
        handler.removeMessages(MSG_UPLOAD, priority);
        Message message = handler.obtainMessage(MSG_UPLOAD, priority, 0, priority);
        handler.sendMessageDelayed(message, force ? 0 : BATCH_DELAY_MILLIS);
    }

    /** Sends every queued message. */
    public void tryUploadAll(boolean force) {
        upload(-1);
    }

    /** Sends the queued messages of a priority. */
    public void tryUpload(int priority, boolean force) {
        upload(priority);
    }

    /** A token came: what waits is sent again, after the upload in progress. */
    public void update(boolean force) {
        handler.sendEmptyMessage(MSG_UPLOAD_ALL);
    }

    public void update(int priority, boolean force) {
        handler.sendMessage(handler.obtainMessage(MSG_UPLOAD, priority, 0, priority));
    }

    private synchronized void upload(int priority) {
        if (UploadConfig.getInstance().isDisabled() || !NetworkUtils.isNetworkAvailable()) {
            return;
        }
        List<EventRecord> records = EventManager.getInstance().query(priority);
        if (records.isEmpty()) {
            return;
        }
        ArrayList<Long> ids = new ArrayList<>();
        for (EventRecord record : records) {
            ids.add(record.getId());
        }
        UploadDispatcher.uploadAll(new EventBatch(new ArrayList<>(records), priority, ids, false));
    }

    /** The network changed: the engine hears of it off the broadcast's thread. */
    public void handleNetChange() {
        TaskExecutor.execute(new NetChangeTask(this));
    }

    public static void startUploadTimer(EventDispatcher dispatcher) {
        dispatcher.handler.removeMessages(MSG_TIMER);
        dispatcher.handler.sendEmptyMessageDelayed(MSG_TIMER, getUploadInterval());
    }

    public static void stopUploadTimer(EventDispatcher dispatcher) {
        dispatcher.handler.removeMessages(MSG_TIMER);
    }

    /** The sticky broadcast that registering the network receiver brings is not a change. */
    public static boolean isFirstNetworkBroadcast(EventDispatcher dispatcher) {
        return dispatcher.firstNetworkBroadcast;
    }

    public static void setFirstNetworkBroadcast(EventDispatcher dispatcher, boolean first) {
        dispatcher.firstNetworkBroadcast = first;
    }

    public static Handler getHandler(EventDispatcher dispatcher) {
        return dispatcher.handler;
    }

    /** The timer's interval: the "pubsub_interval" setting, in seconds. */
    public static long getUploadInterval() {
        return PubSubConfig.getInstance(AppPackageUtils.getAppContext()).getInterval() * 1000L;
    }

    /** How an upload ended: sent, or refused for good (discard). */
    public static class Status {
        public final boolean success;
        public final boolean discard;

        public Status(boolean success, boolean discard) {
            this.success = success;
            this.discard = discard;
        }
    }

    /** The dispatcher that a scheduled task runs for. */
    public static class EngineHandle {
        public final EventDispatcher dispatcher;

        public EngineHandle(EventDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }
    }
}
