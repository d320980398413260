/*
 * Handles clicks on child views of recommendation rows in the share-and-upload screen. When the
 * clicked child is either apply button, it passes the current recommendation list and the row
 * position to the activity's publishRecommendItem. A click on any other child view does nothing.
 */
package app.upload.share;

import android.view.View;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.share.ShareAndUploadActivity;

import com.alnevia.view.adapter.BaseQuickAdapter;

import java.util.List;

public final class ApplyClickListener implements BaseQuickAdapter.ChildClickListener {
    public final ShareAndUploadActivity activity;
    /**
     * The element field is read at click time, so the listener sees whatever list the holder has
     * then, not the list present at construction.
     */
    public final t.w.c.y_2 recommendItems;

    public ApplyClickListener(ShareAndUploadActivity shareAndUploadActivity, t.w.c.y_2 objectRef) {
        this.activity = shareAndUploadActivity;
        this.recommendItems = objectRef;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter itemAdapter, View view, int i) {
        AppMethodBeat.i(43410);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recommendItems, "$recommendItems");
        switch (view.getId()) {
            case R.id.tv_apply_new:
            case R.id.tv_apply_old:
                activity.publishRecommendItem((List) recommendItems.element, i);
                break;
            default:
                break;
        }
        AppMethodBeat.o(43410);
    }
}
