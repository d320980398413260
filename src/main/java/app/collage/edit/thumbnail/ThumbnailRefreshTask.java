/*
 * Wraps a thumbnail sequence view in a Runnable whose run calls refreshThumbnails on the view,
 * inside two nested trace spans.
 */
package app.collage.edit.thumbnail;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.cut.view.BaseMultiThumbnailSequenceView;

public class ThumbnailRefreshTask implements Runnable {
    public final BaseMultiThumbnailSequenceView view;

    public ThumbnailRefreshTask(BaseMultiThumbnailSequenceView view) {
        this.view = view;
    }

    @Override
    public void run() {
        AppMethodBeat.i(34113);
        AppMethodBeat.i(34296);
        // The view is held by this task until the task itself is dropped.
        view.refreshThumbnails();
        AppMethodBeat.o(34296);
        AppMethodBeat.o(34113);
    }
}
