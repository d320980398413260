/*
 * Runnable that clears the video frame shown in the fragment's live window. It reads the window
 * from the fragment when it runs, not when it is built, so a later null or replaced window is what
 * counts.
 */
package app.video.shoot.effect;

import com.meicam.sdk.NvsLiveWindow;

public final class ClearFrameTask implements Runnable {
    public final BaseRecordFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        BaseRecordFragment baseRecordFragment = this.fragment;
        int i = BaseRecordFragment.DEFAULT_STATE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseRecordFragment, "this$0");
        NvsLiveWindow nvsLiveWindow = baseRecordFragment.liveWindow;
        // A null window makes the task a no-op.
        if (nvsLiveWindow != null) {
            nvsLiveWindow.clearVideoFrame();
        }
    }

    public ClearFrameTask(BaseRecordFragment baseRecordFragment) {
        this.fragment = baseRecordFragment;
    }
}
