/*
 * Reopens the comment panel of the video page when the dialog is dismissed. The dismissed dialog
 * argument is not read.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.VideoPagerItemView;

import app.dialog.BaseDialogFragment;

public final class PageRefreshListener implements BaseDialogFragment.DismissListener {
    public final VideoPagerItemView itemView;

    public PageRefreshListener(VideoPagerItemView videoPagerItemView) {
        this.itemView = videoPagerItemView;
    }

    @Override
    public final void onDismiss(c1.m.a.g dialog) {
        VideoPagerItemView videoPagerItemView = this.itemView;
        AppMethodBeat.i(27878);
        videoPagerItemView.showCommentPanel();
        AppMethodBeat.o(27878);
    }
}
