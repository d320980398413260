/*
 * Receives a frame grabbed by the streaming context. It passes the frame to updateCoverCoroutine,
 * together with the timeline, aspect flag, position and completion function captured at
 * construction. CoroutineUtils.launch starts that work with the activity's lifecycle scope.
 */
package e.b0.n1.u.media;

import android.graphics.Bitmap;

import androidx.lifecycle.LifecycleOwnerKt;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.alnevia.video.upload.base.BaseVideoEditingActivity;

import app.util.CoroutineUtils;

import kotlin.jvm.functions.Function0;

public final class ImageGrabCallback implements NvsStreamingContext.ImageGrabberCallback {
    public final BaseVideoEditingActivity activity;
    public final Function0 callback;
    public final boolean preserveAspect;
    public final long positionMs;
    public final NvsTimeline timeline;

    public ImageGrabCallback(BaseVideoEditingActivity baseVideoEditingActivity, NvsTimeline nvsTimeline, boolean z, long j, Function0 function0) {
        this.activity = baseVideoEditingActivity;
        this.timeline = nvsTimeline;
        this.preserveAspect = z;
        this.positionMs = j;
        this.callback = function0;
    }

    // Handles the grabbed frame in a coroutine bound to the activity's lifecycle.
    @Override
    public final void onImageGrabbedArrived(Bitmap bitmap, long j) {
        // The grabber's timestamp j is ignored; the position given to the constructor is passed
        // instead.
        CoroutineUtils.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), null, null, (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, continuation) -> CoverUpdateCoroutineKt.updateCoverCoroutine(this.activity, this.timeline, bitmap, this.preserveAspect, this.positionMs, this.callback, (kotlin.coroutines.Continuation) continuation), 3);
    }
}
