/*
 * A Runnable that, run on any thread, posts a task to the UI thread through HandlerUtil and there
 * invokes the stored Callback. The callback field is read only when the posted task executes, so a
 * setCallback made between run and that moment decides what is called.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.core.task;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.HandlerUtil;

/**
 * @Title UiCallbackRunner
 * @Description UI线程接口回调执行类
 */

public class UiCallbackRunner implements Runnable {

    public interface Callback {
        void onComplete();
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        AppMethodBeat.i(64436);
        HandlerUtil.runOnUiThread(new Runnable() {
            {
                AppMethodBeat.i(64440);
                AppMethodBeat.o(64440);
            }

            @Override
            public void run() {
                AppMethodBeat.i(64442);
                // A null callback makes the posted task a no-op.
                if (callback != null) {
                    callback.onComplete();
                }
                AppMethodBeat.o(64442);
            }
        });
        AppMethodBeat.o(64436);
    }

}
