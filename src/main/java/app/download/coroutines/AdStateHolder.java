package app.download.coroutines;

import android.text.TextUtils;

import com.alnevia.data.beans.ZalsaViaItem;

import app.download.share.VideoDownloader;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The download controller of the download-and-save dialog and of the download ad gate. The work
 * (finding an earlier download, fetching, saving, watermarking, reporting to the listener) is
 * VideoDownloader's; this class adds the names those callers use.
 */
public class AdStateHolder extends VideoDownloader {
    /**
     * Files of the running watermark compile: the compiled output and the downloaded source. The
     * dialog deletes both when it is closed while the compile still runs.
     */
    public final Resources resources = new Resources();

    public static final class Resources {
        public String videoPath;
        public String coverPath;
    }

    /** The download of the item's video, reporting progress to the listener (see fetchVideo). */
    public final Observable<Response<ResponseBody>> prepareVideo(ZalsaViaItem item, int now) {
        return fetchVideo(item, now);
    }

    /** The local file of an earlier download of the item, or null (see resolvePlayUrl). */
    public final String findDownloadPath(ZalsaViaItem item, int now) {
        return resolvePlayUrl(item, now);
    }

    /** Whether the item's video was downloaded before and the file is still there. */
    public final boolean isDownloadCompleted(ZalsaViaItem item) {
        return !TextUtils.isEmpty(resolvePlayUrl(item, 0));
    }
}
