/*
 * A Runnable that makes a thumbnail sequence view refresh its thumbnails when run, so the refresh
 * can be posted or deferred rather than run at once.
 */
package app.collage.thumbnail;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.cut.view.BaseMultiThumbnailSequenceView;

public class ThumbnailRefreshTask implements Runnable {
    /**
     * Strongly referenced, so the view stays reachable for as long as this task is referenced.
     */
    public final BaseMultiThumbnailSequenceView view;
    public ThumbnailRefreshTask(BaseMultiThumbnailSequenceView view) {
        this.view = view;
    }

    @Override
    public void run() {
        AppMethodBeat.i(23808);
        AppMethodBeat.i(25152);
        view.refreshThumbnails();
        AppMethodBeat.o(25152);
        AppMethodBeat.o(23808);
    }
}
