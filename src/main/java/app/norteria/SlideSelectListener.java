/*
 * Connection listener for NorteRiaFragment that calls resetLoadingState whenever the reported
 * connection type is anything but -1.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

import v.a.g.q.NetworkImpl;

public final class SlideSelectListener implements NetworkImpl.ConnectionEventListener {

    public final NorteRiaFragment owner;

    public SlideSelectListener(NorteRiaFragment norteRiaFragment) {
        this.owner = norteRiaFragment;
    }

    @Override
    public final void onConnectionChanged(int type) {
        NorteRiaFragment this$0 = this.owner;
        NorteRiaFragment.Companion companion = NorteRiaFragment.Companion;
        AppMethodBeat.i(43107);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Every other value, 0 included, triggers the reset; only -1 is ignored.
        if (type != -1) {
            this$0.resetLoadingState();
        }
        AppMethodBeat.o(43107);
    }
}
