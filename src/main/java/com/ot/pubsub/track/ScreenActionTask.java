/*
 * Runnable that receives a broadcast action from ScreenReceiver. Only when the action is screen on
 * or screen off does it notify the owning tracker of a screen state change.
 */
package com.ot.pubsub.track;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ScreenActionTask implements Runnable {
    public final String action;
    public final ScreenReceiver receiver;

    public ScreenActionTask(ScreenReceiver screenReceiver, String str) {
        this.receiver = screenReceiver;
        this.action = str;
        AppMethodBeat.i(16037);
        AppMethodBeat.o(16037);
    }

    @Override
    public void run() {
        AppMethodBeat.i(16043);
        // TextUtils.equals accepts a null action, which matches neither constant. Any other action
        // is ignored.
        if (TextUtils.equals(this.action, Intent.ACTION_SCREEN_OFF) || TextUtils.equals(this.action, Intent.ACTION_SCREEN_ON)) {
            PubSubTrackImpl.onScreenStateChanged(this.receiver.tracker);
        }
        AppMethodBeat.o(16043);
    }
}
