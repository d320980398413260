package app.feed.slide.presenter;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.feed.follow.LoadEpoxyModel;
import app.feed.follow.LoadModelBase;

import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards visibility-state changes of a load row to the shared VideoPageChangeListener as a
 * settled scroll at the given position. Load rows have no player view, so null is passed in its
 * place.
 */
public final class RetryModelBindCallback implements OnModelVisibilityStateChangedListener {
    public final VideoPageChangeListener host;

    public RetryModelBindCallback(VideoPageChangeListener retryModelHost) {
        this.host = retryModelHost;
    }

    @Override
    public void onVisibilityStateChanged(EpoxyModel model, Object view, int position) {
        AppMethodBeat.i(30990);
        // The casts throw ClassCastException if the listener is attached to a non-load model or
        // holder.
        LoadEpoxyModel loadEpoxyModel = (LoadEpoxyModel) model;
        LoadModelBase.LoadHolder loadHolder = (LoadModelBase.LoadHolder) view;
        AppMethodBeat.i(30997);
        VideoPageChangeListener outer = this.host;
        // A null model throws NullPointerException before onScrollSettled is called.
        Intrinsics.checkNotNullExpressionValue(loadEpoxyModel, "model");
        outer.onScrollSettled(position, loadEpoxyModel, null);
        AppMethodBeat.o(30997);
        AppMethodBeat.o(30990);
    }
}
