/*
 * A feed presenter that, on each refresh, sets the owning fragment's channel loader to mode 1
 * before running the base refresh.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.NorteRiaFragment;

public final class FirstPageVideoItem extends SlideFeedPresenter {
    public final FragmentHolder holder;

    public FirstPageVideoItem(FragmentHolder holder, SlideFeedPresenter.SlideFeedView view, BaseFlowList list, SlideControllerHolder controllerHolder) {
        super(view, list, controllerHolder);
        this.holder = holder;
    }

    @Override
    public void onRefresh() {
        AppMethodBeat.i(33523);
        // The mode is set first, so it is already in place when the base refresh runs.
        NorteRiaFragment.getChannelLoaderOf(this.holder.this$0).mode = 1;
        super.onRefresh();
        AppMethodBeat.o(33523);
    }
}
