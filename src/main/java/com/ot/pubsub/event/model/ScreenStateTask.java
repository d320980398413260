/*
 * Reacts to a screen action. Screen off stops the upload timer, then tries uploads for all queues
 * and queue 2. Screen on starts the timer, then tries all queues and queue 0. Any other action
 * does nothing.
 */
package com.ot.pubsub.event.model;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ScreenStateTask implements Runnable {

    public final ActionReceiver owner;

    public final String action;

    public ScreenStateTask(ActionReceiver owner, String action) {
        this.owner = owner;
        this.action = action;
        AppMethodBeat.i(15525);
        AppMethodBeat.o(15525);
    }

    @Override
    public void run() {
        AppMethodBeat.i(15527);
        // TextUtils.equals accepts null, so a null action simply matches neither branch.
        if (TextUtils.equals(action, Intent.ACTION_SCREEN_OFF)) {
            EventDispatcher.stopUploadTimer(owner.dispatcher);
            EventDispatcher.getInstance().tryUploadAll(false);
            EventDispatcher.getInstance().tryUpload(2, false);
        } else if (TextUtils.equals(action, Intent.ACTION_SCREEN_ON)) {
            // The timer is restarted before uploading, so periodic uploads resume even if these
            // tries fail.
            EventDispatcher.startUploadTimer(owner.dispatcher);
            EventDispatcher.getInstance().tryUploadAll(false);
            EventDispatcher.getInstance().tryUpload(0, false);
        }
        AppMethodBeat.o(15527);
    }
}
