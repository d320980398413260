/*
 * Scrolls the list inside a TopicVideoAdapter holder's ZalsaViaView to each position posted by the
 * observed data. This lets the component that posts the value decide which item is shown.
 */
package app.topic.discover.listeners;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.flowview.ZalsaViaView;

import kotlin.jvm.internal.Intrinsics;

public final class HolderProgressObserver implements Observer {
    public final TopicVideoAdapter.VideoHolder holder;

    public HolderProgressObserver(TopicVideoAdapter.VideoHolder videoHolder) {
        this.holder = videoHolder;
    }

    @Override
    public final void onChanged(Object obj) {
        RecyclerView.ViewHolder viewHolder = this.holder;
        Integer num = (Integer) obj;
        AppMethodBeat.i(39952);
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        // Null values are skipped. The holder's itemView must be a ZalsaViaView for the cast.
        if (num != null) {
            ((ZalsaViaView) viewHolder.itemView).recyclerView.scrollToPosition(num.intValue());
        }
        AppMethodBeat.o(39952);
    }
}
