/*
 * Forwards visibility-state changes of an empty/retry row to the shared VideoPageChangeListener as
 * a settled scroll at the given position. The row has no player view, so null is passed where the
 * other row types pass one. The holder is cast but not used further.
 */
package app.feed.slide.presenter;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.playvideo.ui.model.EmptyAndRetryEpoxyModel;

import app.feed.follow.EmptyErrorEpoxyModel;

import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyRetryBindCallback implements OnModelVisibilityStateChangedListener {
    public final VideoPageChangeListener host;

    public EmptyRetryBindCallback(VideoPageChangeListener emptyRetryHost) {
        this.host = emptyRetryHost;
    }

    @Override
    public void onVisibilityStateChanged(EpoxyModel model, Object view, int position) {
        AppMethodBeat.i(31367);
        // Both casts throw ClassCastException if this listener is attached to another model or
        // holder type, before the host is reached.
        EmptyErrorEpoxyModel emptyErrorEpoxyModel = (EmptyErrorEpoxyModel) model;
        EmptyAndRetryEpoxyModel.Holder holder = (EmptyAndRetryEpoxyModel.Holder) view;
        AppMethodBeat.i(31372);
        VideoPageChangeListener outer = this.host;
        // A null model throws NullPointerException here, so onScrollSettled never receives a null
        // model.
        Intrinsics.checkNotNullExpressionValue(emptyErrorEpoxyModel, "model");
        outer.onScrollSettled(position, emptyErrorEpoxyModel, null);
        AppMethodBeat.o(31372);
        AppMethodBeat.o(31367);
    }
}
