/*
 * Watches user events for one flow row. When an event of type 1 arrives and
 * FlowConfig.autoPlayEnabled is set, it starts playback of the first item in the row's inner
 * RecyclerView. Every other event type, or a cleared flag, leaves playback untouched.
 */
package app.mepage.flowview;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.flowview.ZalsaViaView;

import app.mepage.config.FlowConfig;
import app.event.UserEvent;
import app.video.list.holder.PlayableViewHolder;

public final class AutoPlayObserver implements Observer<UserEvent> {

  public final ZalsaViaAdapter.FlowViewHolder holder;

  public AutoPlayObserver(ZalsaViaAdapter.FlowViewHolder flowViewHolder) {
    this.holder = flowViewHolder;
  }

  @Override
  public final void onChanged(UserEvent userEvent) {
    ZalsaViaAdapter.FlowViewHolder flowViewHolder = this.holder;
    UserEvent userEvent2 = userEvent;
    AppMethodBeat.i(54580);
    // Only type 1 leads to playback; any other type goes straight to the end of the method.
    int type = userEvent2.getType();
    if (type == 1) {
      // The flag is read on each event, so a change to it applies from the next event on.
      if (FlowConfig.autoPlayEnabled) {
        PlayableViewHolder playableViewHolder = null;
        RecyclerView.ViewHolder viewHolder = null;
        if (flowViewHolder != null) {
          ZalsaViaView flowView = flowViewHolder.flowView;
          if (flowView != null) {
            AppMethodBeat.i(36761);
            RecyclerView recyclerView = flowView.recyclerView;
            if (recyclerView != null) {
              // findViewHolderForAdapterPosition returns null when item 0 is not currently laid
              // out, for instance after it has been scrolled away.
              viewHolder = recyclerView.findViewHolderForAdapterPosition(0);
              AppMethodBeat.o(36761);
            } else {
              AppMethodBeat.o(36761);
            }
          }
        }
        // A null holder, flowView or recyclerView leaves viewHolder null, and instanceof is false
        // for null, so nothing plays; a first item that is not a PlayableViewHolder is skipped the
        // same way.
        if (viewHolder instanceof PlayableViewHolder) {
          playableViewHolder = (PlayableViewHolder) viewHolder;
        }
        if (playableViewHolder != null) {
          playableViewHolder.play();
        }
      }
    }
    AppMethodBeat.o(54580);
  }
}
