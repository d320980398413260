/*
 * Runnable that smoothly scrolls the share-and-upload screen's scroll view to a vertical position
 * equal to the recommend section's height.
 */
package app.upload.share;

import android.widget.LinearLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R;
import com.alnevia.video.upload.effects.share.ShareAndUploadActivity;
import com.alnevia.view.CustomScrollView;

public final class ScrollToRecommendTask implements Runnable {
    public final ShareAndUploadActivity activity;

    public ScrollToRecommendTask(ShareAndUploadActivity shareAndUploadActivity) {
        this.activity = shareAndUploadActivity;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(43416);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // The height is read when the task runs, not when it is built. Before layout, getHeight
        // returns 0 and the scroll would go to the top.
        int height = ((LinearLayout) activity._$_findCachedViewById(R.id.recommend)).getHeight();
        ((CustomScrollView) activity._$_findCachedViewById(R.id.scrollView)).smoothScrollTo(0, height);
        AppMethodBeat.o(43416);
    }
}
