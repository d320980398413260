/*
 * Handles any child click in the recommendation list by calling onRecommendClicked on the
 * activity, passing the list held in holderRef and the clicked position. Unlike
 * ShareChildClickListener, it does not check which child view was clicked.
 */
package app.popup;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.share.ShareAndUploadActivity;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import com.alnevia.view.adapter.BaseQuickAdapter;

import java.util.List;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class SharePopupItemClickListener implements BaseQuickAdapter.OnItemChildClickListener2 {
    public final ObjectRef holderRef;
    public final ShareAndUploadActivity activity;
    public final List list;

    public SharePopupItemClickListener(ObjectRef objectRef, ShareAndUploadActivity shareAndUploadActivity, List list) {
        this.holderRef = objectRef;
        this.activity = shareAndUploadActivity;
        this.list = list;
    }

    @Override // app.follow.diff.BaseQuickAdapter.OnItemChildClickListener2
    public final void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        AppMethodBeat.i(34082);
        // holderRef.element is read when the click happens, so the latest list assigned to the ref
        // is used; the list field plays no part.
        ShareAndUploadActivity.onRecommendClicked(this.activity, (List) this.holderRef.element, position);
        AppMethodBeat.o(34082);
    }
}
