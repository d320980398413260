/*
 * Runs after a connectivity broadcast. It first lets the receiver's dispatcher handle the change,
 * then checks availability. When online, it tries uploads for all queues and for queues 0, 1 and
 * 2, then starts the upload timer. When offline, it stops the timer.
 */
package com.ot.pubsub.event.model;

import com.ot.pubsub.util.Logger2;
import com.ot.pubsub.util.NetworkUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class NetCheckTask implements Runnable {

    public final NetworkReceiver receiver;

    public NetCheckTask(NetworkReceiver receiver) {
        this.receiver = receiver;
        AppMethodBeat.i(15531);
        AppMethodBeat.o(15531);
    }

    @Override
    public void run() {
        AppMethodBeat.i(15536);
        // This call sits outside the try, so an exception here skips the availability check and
        // the timer changes.
        receiver.engine.handleNetChange();
        try {
            boolean isAvailable = NetworkUtils.isNetworkAvailable();
            Logger2.log("UploaderEngine", "UploadTimer netReceiver, 网络是否可用=" + isAvailable);
            // Checking availability first means no upload is tried while offline.
            if (isAvailable) {
                EventDispatcher.getInstance().tryUploadAll(false);
                EventDispatcher.getInstance().tryUpload(0, false);
                EventDispatcher.getInstance().tryUpload(1, false);
                EventDispatcher.getInstance().tryUpload(2, false);
                EventDispatcher.startUploadTimer(receiver.engine);
            } else {
                EventDispatcher.stopUploadTimer(receiver.engine);
            }
        } catch (Exception e) {
            Logger2.log("UploaderEngine", "netReceiver: " + e);
        }
        AppMethodBeat.o(15536);
    }
}
