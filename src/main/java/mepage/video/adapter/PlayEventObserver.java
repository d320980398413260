/*
 * LiveData observer for the first flow page. On a user event of type 1 while ProfileEntryHelper's
 * pending flag is set, it finds the item at adapter position 0 of the page's inner list and
 * dismisses its post guide if that item is a PostGuideViewHolder. Other event types, or a cleared
 * flag, leave the page untouched.
 */
package mepage.video.adapter;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.flowview.ZalsaViaView;

import app.feed.viewholder.UserCenterVideoViewHolder.PostGuideViewHolder;
import app.event.UserEvent;
import app.profile.ProfileEntryHelper;

import java.util.Objects;

public final class PlayEventObserver<T> implements Observer {
    public final UserVideoAdapter.FlowViewHolder viewHolder;

    public PlayEventObserver(UserVideoAdapter.FlowViewHolder flowViewHolder) {
        this.viewHolder = flowViewHolder;
    }

    @Override
    public void onChanged(Object obj) {
        RecyclerView.ViewHolder firstViewHolder;
        AppMethodBeat.i(45599);
        UserEvent event = (UserEvent) obj;
        AppMethodBeat.i(45603);
        if (event.getType() == 1) {
            // Touches the helper singleton before reading its static flag; the check throws only
            // if the instance is null.
            Objects.requireNonNull(ProfileEntryHelper.INSTANCE);
            if (ProfileEntryHelper.pendingFlag) {
                // Look up the holder of the first item to dismiss its post guide
                if (this.viewHolder != null) {
                    ZalsaViaView zalsaViaView = this.viewHolder.flowView;
                    if (zalsaViaView != null) {
                        AppMethodBeat.i(26486);
                        RecyclerView recyclerView = zalsaViaView.recyclerView;
                        if (recyclerView != null) {
                            // Returns null when position 0 has no holder attached at the moment,
                            // for example when the list is empty or not yet laid out.
                            firstViewHolder = recyclerView.findViewHolderForAdapterPosition(0);
                            AppMethodBeat.o(26486);
                        } else {
                            AppMethodBeat.o(26486);
                            firstViewHolder = null;
                        }
                    } else {
                        firstViewHolder = null;
                    }
                } else {
                    firstViewHolder = null;
                }
                RecyclerView.ViewHolder guideHolder = null;
                // Any missing link (holder, flow view, recycler or first item) leaves
                // firstViewHolder null, and instanceof then fails, so nothing is dismissed.
                if (firstViewHolder instanceof PostGuideViewHolder) {
                    guideHolder = firstViewHolder;
                }
                PostGuideViewHolder postGuideViewHolder = (PostGuideViewHolder) guideHolder;
                if (postGuideViewHolder != null) {
                    postGuideViewHolder.dismissGuide();
                }
            }
        }
        AppMethodBeat.o(45603);
        AppMethodBeat.o(45599);
    }
}
