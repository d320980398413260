/*
 * Completion callback for an FCM registration-token fetch, coordinating with a thread that waits
 * on a shared latch. On success the token goes into the shared holder before the latch is
 * released. On failure the error is logged and the latch is released without touching the holder,
 * so the waiter wakes in both cases and sees its initial value on failure.
 */
package app.push.fcm.pushprocess;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import miui.common.log.LogRecorder;

public final class TokenFetchListener<TResult> implements OnCompleteListener<String> {
    /**
     * Counted down exactly once per completion, on both the success and the failure path.
     */
    public final CountDownLatch latch;
    /**
     * Shared with the waiting thread; its element receives the token only on success.
     */
    public final Ref.ObjectRef resultHolder;

    public TokenFetchListener(CountDownLatch countDownLatch, Ref.ObjectRef objectRef) {
        this.latch = countDownLatch;
        this.resultHolder = objectRef;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<String> task) {
        Intrinsics.checkNotNullParameter(task, "task");
        if (!task.isSuccessful()) {
            LogRecorder.e(5, "PushProcessProvider", "Fetching FCM registration token failed", task.getException());
            this.latch.countDown();
            return;
        }
        // Set before countDown so the waiter reads the token once await returns.
        this.resultHolder.element = task.getResult();
        this.latch.countDown();
    }
}
