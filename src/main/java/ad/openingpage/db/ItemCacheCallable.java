/*
 * Deletes the image and video files recorded on an item, then hands the item to
 * InsertEntityCallable on the shared database's dao. It returns the item's adId.
 */
package ad.openingpage.db;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.data.VideoDatabase;

import java.util.concurrent.Callable;

import app.util.CoroutineUtils;

public final class ItemCacheCallable implements Callable {
    public final OpeningPageEntity item;

    public ItemCacheCallable(OpeningPageEntity item) {
        this.item = item;
    }

    @Override
    public final Object call() {
        OpeningPageEntity item = this.item;
        AppMethodBeat.i(49786);
        // Remove the cached files of the item
        String imagePath = item.imagePath;
        // Null or empty paths are skipped, so an item with no stored image or video goes straight
        // to the dao step.
        if (imagePath != null && imagePath.length() != 0) {
            CoroutineUtils.deleteFile(item.imagePath);
        }
        String videoPath = item.videoPath;
        if (videoPath != null && videoPath.length() != 0) {
            CoroutineUtils.deleteFile(item.videoPath);
        }
        OpeningPageDaoImpl_Impl dao = (OpeningPageDaoImpl_Impl) VideoDatabase.Companion.getInstance(NewsApplication.Companion.getContext()).openingPageDao();
        AppMethodBeat.i(35284);
        InsertEntityCallable entityCallable = new InsertEntityCallable(dao, item);
        p.a.g maybe = new p.a.y.e.c.c<>(entityCallable);
        AppMethodBeat.o(35284);
        // The wrapper's d() is invoked inside call(), before adId is returned.
        maybe.d();
        Long adId = item.adId;
        AppMethodBeat.o(49786);
        return adId;
    }
}
