/*
 * Reloads one pager item view's detail data when the dialog it listens to reports its fragment
 * destroyed. The fragment argument itself is not used.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.VideoPagerItemView;

import app.dialog.BaseDialogFragment;

public final class RefreshActionListener implements BaseDialogFragment.DismissListener {
    public final VideoPagerItemView itemView;

    public RefreshActionListener(VideoPagerItemView videoPagerItemView) {
        this.itemView = videoPagerItemView;
    }

    @Override
    public final void onFragmentDestroyed(l.m.a.g fragment) {
        VideoPagerItemView videoPagerItemView = this.itemView;
        AppMethodBeat.i(33967);
        videoPagerItemView.loadDetailData();
        AppMethodBeat.o(33967);
    }
}
