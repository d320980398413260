/*
 * Links scrolling of the thumbnail RecyclerView to playback through VideoEditProcessBar. A drag
 * start notifies a player action and sets isScrolling, and returning to idle clears the flag and
 * sends notifySeekEnd. While isScrolling is set, each scroll converts the seek bar's offset from
 * the first thumbnail into a time and sends it as a seek position. State changes count only when
 * the thumbnail adapter holds more than 10 items, and every scroll requests a layout.
 */
package app.videoedit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.videoedit.VideoEditProcessBar;

import kotlin.jvm.internal.Intrinsics;

public final class ProcessBarScrollListener extends RecyclerView.OnScrollListener {
    public final VideoEditProcessBar $this_run;

    public ProcessBarScrollListener(VideoEditProcessBar videoEditProcessBar) {
        this.$this_run = videoEditProcessBar;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        AppMethodBeat.i(43433);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        VideoEditProcessBar videoEditProcessBar = this.$this_run;
        AppMethodBeat.i(44451);
        ThumbnailAdapter thumbnailAdapter = videoEditProcessBar.adapter;
        if (thumbnailAdapter == null) {
            // This throws when the bar's adapter has not been set.
            Intrinsics.throwUninitializedPropertyAccessException("mThumbnailAdapter");
            throw null;
        }
        AppMethodBeat.o(44451);
        // With 10 or fewer thumbnails this listener leaves isScrolling unchanged and sends no
        // notifications on state changes.
        if (thumbnailAdapter.getItemCount() > 10) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                VideoEditProcessBar processBar = this.$this_run;
                AppMethodBeat.i(44455);
                AppMethodBeat.i(43536);
                processBar.notifyPlayerAction(1, 0);
                AppMethodBeat.o(43536);
                AppMethodBeat.o(44455);
                this.$this_run.isScrolling = true;
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                VideoEditProcessBar processBar = this.$this_run;
                // The flag is cleared before notifySeekEnd, so scroll events after this point send
                // no more positions.
                processBar.isScrolling = false;
                AppMethodBeat.i(44462);
                processBar.notifySeekEnd();
                AppMethodBeat.o(44462);
            }
        }
        AppMethodBeat.o(43433);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        AppMethodBeat.i(43436);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Layout is requested on every scroll event, whether or not a drag is active.
        this.$this_run.requestLayout();
        VideoEditProcessBar videoEditProcessBar = this.$this_run;
        if (videoEditProcessBar.isScrolling) {
            TimelineScaler trimController = videoEditProcessBar.timeScale;
            AppMethodBeat.i(44468);
            View seekBar = videoEditProcessBar.mSeekBar;
            if (seekBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSeekBar");
                throw null;
            }
            AppMethodBeat.o(44468);
            // The offset is the seek bar's left edge minus the first thumbnail's left edge. For
            // example, a bar at 120 and a thumbnail at -380 give 500 px, which timeScale converts
            // to a time.
            int position = trimController.pixelToTime(seekBar.getLeft() - this.$this_run.getFirstThumbnailChildLeft());
            AppMethodBeat.i(44464);
            videoEditProcessBar.notifySeekPosition(position);
            AppMethodBeat.o(44464);
        }
        AppMethodBeat.o(43436);
    }
}
