/*
 * Removes one stored opening page: deletes its local image and video files when their paths are
 * non-empty, then deletes its database row and returns its adId.
 */
package app.homepage.opening;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.data.VideoDatabase;

import app.util2.CommonUtils;

import java.util.concurrent.Callable;

public final class OpeningPageSaveTask<V> implements Callable<Long> {

    public final OpeningPage item;

    public OpeningPageSaveTask(OpeningPage item) {
        this.item = item;
    }

    @Override
    public Long call() {
        AppMethodBeat.i(40733);
        AppMethodBeat.i(40736);
        String imagePath = this.item.imagePath;
        boolean hasImagePath = true;
        // Null and empty paths both skip the file delete, so a page whose media was never saved
        // only has its row removed.
        if (imagePath == null || imagePath.length() == 0) {
            hasImagePath = false;
        }
        if (hasImagePath) {
            CommonUtils.deleteFileByPath(this.item.imagePath);
        }
        String videoPath = this.item.videoPath;
        if (!(videoPath == null || videoPath.length() == 0)) {
            CommonUtils.deleteFileByPath(this.item.videoPath);
        }

        // blockingAwait holds the calling thread until the delete completes and rethrows its
        // error, so call returns only after the row is gone.
        VideoDatabase.Companion.getDatabase(NewsApplication.ApplicationContextHolder.getContext()).openingPageDao().delete(this.item).blockingAwait();
        Long id = this.item.adId;
        AppMethodBeat.o(40736);
        AppMethodBeat.o(40733);
        return id;
    }
}
