/*
 * Runnable for tracker startup. It initializes logging, the task executor and storage, then
 * records the first launch time, applies any configured instance id, starts the event dispatcher
 * and refreshes the session.
 */
package com.ot.pubsub.track;

import android.text.TextUtils;

import com.ot.pubsub.track2.InstanceManager;
import com.ot.pubsub.track2.SessionManager;
import com.ot.pubsub.track2.StorageManager2;
import com.ot.pubsub.util.TaskExecutor;
import com.ot.pubsub.event.model.EventDispatcher;
import com.ot.pubsub.util.Logger2;
import com.ot.pubsub.util.SysPrefUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class InitTask implements Runnable {
    public final PubSubTrackImpl tracker;

    public InitTask(PubSubTrackImpl tracker) {
        this.tracker = tracker;
        AppMethodBeat.i(16010);
        AppMethodBeat.o(16010);
    }

    @Override
    public void run() {
        AppMethodBeat.i(16014);
        // These three initializations run before any of the preference, instance, dispatcher or
        // session steps below.
        Logger2.init();
        TaskExecutor.init();
        StorageManager2.init();
        // Record the first launch time only once
        if (SysPrefUtil.getFirstLaunchTime() == 0L) {
            SysPrefUtil.setFirstLaunchTime(System.currentTimeMillis());
        }
        // TextUtils.isEmpty is true for both null and an empty id, so in either case
        // InstanceManager keeps its current id.
        if (!TextUtils.isEmpty(PubSubTrackImpl.getConfiguration(this.tracker).getInstanceId())) {
            InstanceManager.getInstance().setInstanceId(PubSubTrackImpl.getConfiguration(this.tracker).getInstanceId());
        }
        // The dispatcher is started before the session refresh.
        EventDispatcher.getInstance().start();
        SessionManager.refresh(false);
        AppMethodBeat.o(16014);
    }
}
