package app.discover.follow;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.flowview.ZalsaViaView;

/**
 * Scrolls the holder's flow view to an emitted index. The holder's itemView must be a
 * ZalsaViaView, and a null index is ignored.
 */
public final class ItemIndexObserver<T> implements Observer {
    public final TopicVideoAdapter.FlowViewHolder holder;

    public ItemIndexObserver(TopicVideoAdapter topicVideoAdapter, ZalsaViaView zalsaViaView, TopicVideoAdapter.FlowViewHolder flowViewHolder) {
        this.holder = flowViewHolder;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(29846);
        Integer num = (Integer) obj;
        AppMethodBeat.i(29848);
        if (num != null) {
            ((ZalsaViaView) this.holder.itemView).scrollToPosition(num.intValue());
        }
        AppMethodBeat.o(29848);
        AppMethodBeat.o(29846);
    }
}
