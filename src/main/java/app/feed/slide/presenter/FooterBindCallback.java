/*
 * Forwards visibility-state changes of a video row to the shared VideoPageChangeListener as a
 * settled scroll. It passes the position, the VideoItemEpoxyModel and the play view that the row's
 * HolderViewBinder exposes.
 */
package app.feed.slide.presenter;

import com.tencent.matrix.trace.core.AppMethodBeat;

import com.alnevia.video.playvideo.ui.model.VideoItemEpoxyModel;

import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

import kotlin.jvm.internal.Intrinsics;

public final class FooterBindCallback implements OnModelVisibilityStateChangedListener {
    public final VideoPageChangeListener host;

    public FooterBindCallback(VideoPageChangeListener footerHost) {
        this.host = footerHost;
    }

    @Override
    public void onVisibilityStateChanged(EpoxyModel model, Object view, int position) {
        AppMethodBeat.i(31369);
        // The casts throw ClassCastException if the listener is bound to a model or holder of
        // another type.
        VideoItemEpoxyModel videoItemEpoxyModel = (VideoItemEpoxyModel) model;
        VideoItemEpoxyModel.HolderViewBinder viewHolder = (VideoItemEpoxyModel.HolderViewBinder) view;
        AppMethodBeat.i(31375);
        VideoPageChangeListener outer = this.host;
        // A null model throws NullPointerException before the host is called.
        Intrinsics.checkNotNullExpressionValue(videoItemEpoxyModel, "model");
        outer.onScrollSettled(position, videoItemEpoxyModel, viewHolder.getPlayView());
        AppMethodBeat.o(31375);
        AppMethodBeat.o(31369);
    }
}
