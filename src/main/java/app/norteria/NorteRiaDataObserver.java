/*
 * Event bus observer for a NorteRiaFragment: each DeeplinkVideoData that arrives is stored as the
 * fragment's pendingResult. It is inserted right away when the slide holder is idle; during a drag
 * or animation the slide-up holder is reset instead and the data stays in pendingResult.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.deeplink.model.DeeplinkVideoData;

import app.norteria.listener.SlideUpHolder;

import kotlin.jvm.internal.Intrinsics;

import common.core.event.EventBus;

public final class NorteRiaDataObserver implements EventBus.Observer {

    public final NorteRiaFragment owner;

    public NorteRiaDataObserver(NorteRiaFragment norteRiaFragment) {
        this.owner = norteRiaFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        NorteRiaFragment this$0 = this.owner;
        DeeplinkVideoData deeplinkVideoData = (DeeplinkVideoData) obj;
        NorteRiaFragment.Companion companion = NorteRiaFragment.Companion;
        AppMethodBeat.i(43124);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.pendingResult = deeplinkVideoData;
        // Insertion needs both flags false. A null payload is still stored, since the cast lets
        // null through.
        if (!this$0.slideHolder.isDragging() && !this$0.slideHolder.isAnimating()) {
            this$0.insertPendingItem();
        } else {
            SlideUpHolder slideUpHolder = this$0.slideHolder.slideUpHolder;
            if (slideUpHolder != null) {
                slideUpHolder.reset();
            }
        }
        AppMethodBeat.o(43124);
    }
}
