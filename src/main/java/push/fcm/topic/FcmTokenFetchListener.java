/*
 * Completes a blocking FCM token fetch. The result goes into a shared ObjectRef, and a
 * CountDownLatch is released so the waiting thread can continue.
 */
package push.fcm.topic;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.alnevia.push.fcm.pushprocess.PushProcessProvider;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Ref;

import miui.common.log.LogRecorder;

public final class FcmTokenFetchListener implements OnCompleteListener {
    public final CountDownLatch latch;
    public final Ref.ObjectRef token;

    public FcmTokenFetchListener(CountDownLatch countDownLatch, Ref.ObjectRef objectRef) {
        this.latch = countDownLatch;
        this.token = objectRef;
    }

    @Override
    public final void onComplete(Task task) {
        CountDownLatch latch = this.latch;
        Ref.ObjectRef token = this.token;
        PushProcessProvider instance = PushProcessProvider.instance;
        // The latch is counted down on both paths, so a failed fetch still releases the waiter; on
        // failure the ref keeps its previous value.
        if (!task.isSuccessful()) {
            LogRecorder.e(5, "PushProcessProvider", "Fetching FCM registration token failed", task.getException());
            latch.countDown();
        } else {
            // The ref is written before countDown, so a thread returning from await sees the
            // token.
            token.element = task.getResult();
            latch.countDown();
        }
    }
}
