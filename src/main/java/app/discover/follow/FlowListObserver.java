/*
 * Lifecycle observer that passes each emitted list to the flow view as its new data.
 */
package app.discover.follow;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.flowview.ZalsaViaView;

import java.util.List;

public final class FlowListObserver<T> implements Observer {
    public final ZalsaViaView flowView;

    /**
     * Only the flow view is kept. The adapter and holder arguments are not stored.
     */
    public FlowListObserver(TopicVideoAdapter topicVideoAdapter, ZalsaViaView zalsaViaView, TopicVideoAdapter.FlowViewHolder flowViewHolder) {
        this.flowView = zalsaViaView;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(29864);
        List list = (List) obj;
        AppMethodBeat.i(29869);
        // A null emission leaves the flow view's current data in place rather than clearing it.
        if (list != null) {
            ZalsaViaView zalsaViaView = this.flowView;
            AppMethodBeat.i(26502);
            zalsaViaView.setNewData(list);
            AppMethodBeat.o(26502);
        }
        AppMethodBeat.o(29869);
        AppMethodBeat.o(29864);
    }
}
