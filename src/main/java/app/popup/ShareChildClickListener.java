/*
 * Handles child clicks in the recommendation list. A click on either apply button calls
 * onRecommendClicked on the activity, passing the list held in holderRef and the clicked position.
 * Clicks on other child ids are ignored.
 */
package app.popup;

import android.view.View;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.share.ShareAndUploadActivity;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import com.alnevia.view.adapter.BaseQuickAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ShareChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * A Kotlin ObjectRef whose element is read at click time, so a list assigned to it after
     * construction is the one used.
     */
    public final ObjectRef holderRef;
    public final ShareAndUploadActivity activity;
    public final List list;

    public ShareChildClickListener(ObjectRef objectRef, ShareAndUploadActivity shareAndUploadActivity, List list) {
        this.holderRef = objectRef;
        this.activity = shareAndUploadActivity;
        this.list = list;
    }

    @Override // app.follow.diff.BaseQuickAdapter.OnItemChildClickListener
    public final void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        AppMethodBeat.i(34077);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        switch (view.getId()) {
            case R.id.tv_apply_new:
            case R.id.tv_apply_old:
                // Both button ids lead to the same call. The list argument comes from holderRef,
                // not from the list field.
                ShareAndUploadActivity.onRecommendClicked(this.activity, (List) this.holderRef.element, i);
                break;
            default:
                break;
        }
        AppMethodBeat.o(34077);
    }
}
