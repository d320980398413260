/*
 * Watches children being attached to the process bar's RecyclerView. On the first attach it makes
 * the seek bar visible, aligns it with the left handler and sets isInitialized, so every later
 * attach returns at once. Detach events only check their argument.
 */
package app.videoedit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.videoedit.VideoEditProcessBar;

import kotlin.jvm.internal.Intrinsics;

public final class ProcessBarAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    public final VideoEditProcessBar $this_run;

    public ProcessBarAttachListener(VideoEditProcessBar videoEditProcessBar) {
        this.$this_run = videoEditProcessBar;
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        AppMethodBeat.i(43420);
        // checkNotNullParameter throws if the framework passes a null view.
        Intrinsics.checkNotNullParameter(view, "view");
        AppMethodBeat.o(43420);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        AppMethodBeat.i(43416);
        Intrinsics.checkNotNullParameter(view, "view");
        VideoEditProcessBar videoEditProcessBar = this.$this_run;
        AppMethodBeat.i(44476);
        AppMethodBeat.i(43483);
        // Show the seek bar once, on the first attached child
        if (videoEditProcessBar.isInitialized) {
            AppMethodBeat.o(43483);
        } else {
            View seekBar = videoEditProcessBar.mSeekBar;
            if (seekBar == null) {
                // This call throws when mSeekBar was never assigned, so the throw after it is not
                // reached.
                Intrinsics.throwUninitializedPropertyAccessException("mSeekBar");
                throw null;
            }
            // The seek bar is snapped before the flag is set, and later
            // attaches skip all of this.
            seekBar.setVisibility(View.VISIBLE);
            videoEditProcessBar.syncSeekBarToLeftHandler();
            videoEditProcessBar.isInitialized = true;
            AppMethodBeat.o(43483);
        }
        AppMethodBeat.o(44476);
        AppMethodBeat.o(43416);
    }
}
