/*
 * Forwards visibility-state changes of an ad row to the shared VideoPageChangeListener. It passes
 * the row's position, its AdItemEpoxyModel and the play view taken from the row's holder, as a
 * settled scroll.
 */
package app.feed.slide.presenter;

import com.tencent.matrix.trace.core.AppMethodBeat;

import com.alnevia.video.playvideo.ui.model.AdItemEpoxyModel;

import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

import kotlin.jvm.internal.Intrinsics;

public final class FlowItemBindCallback implements OnModelVisibilityStateChangedListener {
    public final VideoPageChangeListener host;

    public FlowItemBindCallback(VideoPageChangeListener flowItemHost) {
        this.host = flowItemHost;
    }

    @Override
    public void onVisibilityStateChanged(EpoxyModel model, Object view, int position) {
        AppMethodBeat.i(30927);
        // Both casts throw ClassCastException when the listener sits on another model or holder
        // type.
        AdItemEpoxyModel adItemModel = (AdItemEpoxyModel) model;
        AdItemEpoxyModel.ViewHolder adViewHolder = (AdItemEpoxyModel.ViewHolder) view;
        AppMethodBeat.i(30933);
        VideoPageChangeListener outer = this.host;
        Intrinsics.checkNotNullExpressionValue(adItemModel, "model");
        // Unlike the empty and retry rows, this row hands the host a real play view from its
        // holder.
        outer.onScrollSettled(position, adItemModel, adViewHolder.getPlayView());
        AppMethodBeat.o(30933);
        AppMethodBeat.o(30927);
    }
}
