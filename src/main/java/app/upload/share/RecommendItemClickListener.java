/*
 * Whole-row click handler for the recommendation list. It publishes the clicked item by passing
 * the list and the row position to publishRecommendItem. Unlike ApplyClickListener, it does not
 * filter by child view id.
 */
package app.upload.share;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.share.ShareAndUploadActivity;

import com.alnevia.view.adapter.BaseQuickAdapter;

import java.util.List;

public final class RecommendItemClickListener implements BaseQuickAdapter.ItemClickListener {
    public final ShareAndUploadActivity activity;
    public final t.w.c.y_2 recommendItems;

    public RecommendItemClickListener(ShareAndUploadActivity shareAndUploadActivity, t.w.c.y_2 objectRef) {
        this.activity = shareAndUploadActivity;
        this.recommendItems = objectRef;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter itemAdapter, View view, int i) {
        AppMethodBeat.i(43401);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recommendItems, "$recommendItems");
        // The list is read from recommendItems.element at click time and cast without a check;
        // position i indexes into it.
        activity.publishRecommendItem((List) recommendItems.element, i);
        AppMethodBeat.o(43401);
    }
}
