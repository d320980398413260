/*
 * Lets a task run on any thread and then posts its completion to the UI thread, where the
 * registered Callback, if any, gets onFinished.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.uicallback;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.HandlerUtil;

public class UiCallbackRunner implements Runnable {

    private Callback listener;

    @Override
    public void run() {
        AppMethodBeat.i(67603);
        HandlerUtil.runOnUiThread(new Runnable() {
            {
                AppMethodBeat.i(67604);
                AppMethodBeat.o(67604);
            }

            @Override
            public void run() {
                AppMethodBeat.i(67608);
                // The listener is read when the posted task runs, not when run was called, so
                // clearing it before then suppresses the callback.
                if (listener != null) {
                    listener.onFinished();
                }
                AppMethodBeat.o(67608);
            }
        });
        AppMethodBeat.o(67603);
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public interface Callback {

        void onFinished();
    }
}
