/*
 * Holds the state and steps for downloading an item's video for sharing. fetchVideo starts the
 * HTTP download on the io scheduler and reports progress. saveVideo turns the response into a
 * DownloadResult, which is a plain file for type 4 and otherwise a temporary file plus watermark
 * sizing, and DownloadCallback and TimelineCompileTask then act on it. The static notify helpers
 * post listener tasks to the main handler, and the instance shares listener, streamingContext,
 * result and urlCache with those tasks.
 */
package app.download.share;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.text.TextUtils;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineAnimatedSticker;
import com.meicam.sdk.NvsTimelineCaption;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.data.beans.ZalsaViaItem;

import app.download.db.DownloadDbHelper;
import app.util.MainHandler;
import app.util.MediaFileUtil;
import app.util.WatermarkDrawer;
import app.effect.asset.EffectAssetManager;
import app.watermark.WatermarkResource;
import app.util2.CommonUtils;
import app.trace.util.TraceHelper;
import app.media.metadata.VideoInfoExtractor;
import app.download.task.AppUtils;
import app.model.ProgressResponseBody.ProgressListener;
import app.content.MimeTypes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import miui.common.log.LogRecorder;

public class VideoDownloader {
    public static final int DEFAULT_MODE = 0;

    /**
     * Read by the posted tasks, which cast it to DownloadFragmentRef and do nothing when it is
     * null.
     */
    public DownloadListener listener;
    public io.reactivex.disposables.Disposable disposable;
    public boolean ready = false;
    public NvsStreamingContext streamingContext;
    public DownloadResult result = null;
    /**
     * Maps a play URL to saved file paths; DownloadCallback writes it and resolvePlayUrl reads it.
     */
    public final DownloadDbHelper urlCache = new DownloadDbHelper(NewsApplication.getAppContext());

    static {
        AppMethodBeat.i(32061);
        EffectAssetManager.getVideoEffectDir(NewsApplication.getAppContext()).getAbsolutePath();
        AppMethodBeat.o(32061);
    }

    public interface DownloadListener {

    }

    /**
     * Output of saveVideo. Type 4 results carry only path. Other results hold the temporary
     * download in path, the drawn watermark file in thumbPath, the compile target in outputPath,
     * the scaled watermark size in width and height, and the duration read from the file.
     */
    public static class DownloadResult {
        public String path;
        public String thumbPath;
        public String outputPath;
        public int width;
        public int height;
        public long duration;
        public String title;

        public DownloadResult(String videoPath) {
            this.path = videoPath;
        }

        public DownloadResult(String videoPath, String thumbPath, String outputPath, int width, int height, long duration, String title) {
            this.path = videoPath;
            this.thumbPath = thumbPath;
            this.outputPath = outputPath;
            this.width = width;
            this.height = height;
            this.duration = duration;
            this.title = title;
        }
    }

    public VideoDownloader() {
        AppMethodBeat.i(29295);
        AppMethodBeat.o(29295);
    }

    /**
     * Each notify helper only posts a task, so listener updates run on the main handler whatever
     * thread calls them.
     */
    public static void notifyDownloaded(VideoDownloader downloader, File file, int now, ZalsaViaItem item) {
        AppMethodBeat.i(32043);
        AppMethodBeat.i(31165);
        MainHandler.post(new ShareDownloadTask(downloader, file, now, item));
        AppMethodBeat.o(31165);
        AppMethodBeat.o(32043);
    }

    public static void notifyFailed(VideoDownloader downloader) {
        AppMethodBeat.i(32050);
        AppMethodBeat.i(31163);
        MainHandler.post(new DownloadFailTask(downloader));
        AppMethodBeat.o(31163);
        AppMethodBeat.o(32050);
    }

    public static void notifyProgress(VideoDownloader downloader, int start, int end) {
        AppMethodBeat.i(32053);
        AppMethodBeat.i(31161);
        MainHandler.post(new ProgressUpdateTask(downloader, start, end));
        AppMethodBeat.o(31161);
        AppMethodBeat.o(32053);
    }

    public final NvsTimelineCaption addCaption(NvsTimeline timeline, long in, long end, String text, String font, float scale, float translateX, float translateY) {
        AppMethodBeat.i(32016);
        NvsTimelineCaption caption = timeline.addCaption(text, in, end, font);
        if (caption != null) {
            caption.setScaleX(scale);
            caption.setScaleY(scale);
            // Translation is applied only when both components are non-zero, so (0, 40) leaves the
            // caption in place; TimelineCompileTask passes zeros for captions it positions itself.
            if (translateX != 0f && translateY != 0f) {
                caption.translateCaption(new PointF(translateX, translateY));
            }
        }
        AppMethodBeat.o(32016);
        return caption;
    }

    public final NvsTimelineAnimatedSticker addAnimatedSticker(NvsTimeline timeline, long in, long end, String packageId, String stickerPath, float scale, float translateX, float translateY) {
        AppMethodBeat.i(32013);
        NvsTimelineAnimatedSticker sticker = timeline.addCustomAnimatedSticker(in, end, packageId, stickerPath);
        if (sticker != null) {
            sticker.setScale(scale);
            List<PointF> vertices = sticker.getBoundingRectangleVertices();
            // The same rule as addCaption applies, and the sticker must also report four bounding
            // vertices before it is moved.
            if (vertices != null && vertices.size() == 4 && translateX != 0f && translateY != 0f) {
                sticker.translateAnimatedSticker(new PointF(translateX, translateY));
            }
        }
        AppMethodBeat.o(32013);
        return sticker;
    }

    /**
     * Returns an existing local file for the item, or null. A playUrl starting with "/" is used as
     * a path directly; otherwise the cache is queried, with a separate lookup for type 4.
     */
    public String resolvePlayUrl(ZalsaViaItem item, int now) {
        AppMethodBeat.i(31145);
        String expectedFilePath = null;
        if (item.playUrl != null && item.playUrl.startsWith("/")) {
            expectedFilePath = item.playUrl;
        } else if (now == 4) {
            expectedFilePath = urlCache.getNoWatermarkFilePathByUrl(item.playUrl);
        } else {
            expectedFilePath = urlCache.getFilePathByUrl(item.playUrl);
        }
        String result = expectedFilePath;
        // Null or empty paths and paths that fail the fileExists check both give null, so a cache
        // entry whose file is gone yields null.
        if (TextUtils.isEmpty(result) || !TraceHelper.fileExists(result)) {
            AppMethodBeat.o(31145);
            return null;
        }

        AppMethodBeat.o(31145);
        return result;
    }

    public final String ensureMp4Suffix(String name) {
        AppMethodBeat.i(31159);
        if (TextUtils.isEmpty(name)) {
            AppMethodBeat.o(31159);
            return name;
        }

        // endsWith is case-sensitive, so clip becomes clip.mp4 while clip.MP4 becomes
        // clip.MP4.mp4; null or empty names are returned unchanged.
        if (!name.endsWith(".mp4")) {
            name += ".mp4";
        }
        AppMethodBeat.o(31159);
        return name;
    }

    public final io.reactivex.Observable<retrofit2.Response<okhttp3.ResponseBody>> fetchVideo(ZalsaViaItem item, int now) {
        AppMethodBeat.i(31150);
        io.reactivex.Observable<retrofit2.Response<okhttp3.ResponseBody>> result = AppUtils.downloadFromStart(item.playUrl, new ProgressListener() {
            @Override
            public void onProgress(int percent) {
                AppMethodBeat.i(29316);
                // Progress p is sent as (p, p) for type 4 and as (p, 0) otherwise.
                // ProgressUpdateTask shows the mean of the pair, so other types display half the
                // download percentage.
                if (now == 4) {
                    notifyProgress(VideoDownloader.this, percent, percent);
                } else {
                    notifyProgress(VideoDownloader.this, percent, 0);
                }
                AppMethodBeat.o(29316);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        AppMethodBeat.o(31150);
        return result;
    }

    public final DownloadResult saveVideo(ZalsaViaItem item, int now, String title, retrofit2.Response<okhttp3.ResponseBody> t) {
        AppMethodBeat.i(31156);
        DownloadResult result = null;
        // Type 4 writes the body straight to the public video file and keeps only its path; a
        // failed write returns null.
        if (now == 4) {
            String fileName = ensureMp4Suffix(MimeTypes.getFileName(t.raw(), item.playUrl));
            File targetFile = MediaFileUtil.getPublicDirFile("video/mp4", fileName, true);
            if (AppUtils.downloadToFile(t.body(), targetFile)) {
                result = new DownloadResult(targetFile.getAbsolutePath());
            }
            AppMethodBeat.o(31156);
            return result;
        }

        String fileName = ensureMp4Suffix(MimeTypes.getFileName(t.raw(), item.playUrl));
        File targetFile = MediaFileUtil.getPublicDirFile("video/mp4", fileName, true);
        File tempFile = MediaFileUtil.getPublicDirFile("video/mp4", "temp" + fileName, true);
        // Both files are deleted first so a leftover target or temp file from an earlier run is
        // not reused.
        AppUtils.deleteRecursively(targetFile);
        AppUtils.deleteRecursively(tempFile);

        boolean downloadSuccess = false;
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(tempFile);
            // The whole body is read into memory with bytes() and written in one call. An
            // IOException is logged and leads to a null return, and the stream is closed in
            // finally either way.
            byte[] bytes = t.body().bytes();
            AppMethodBeat.i(49757);
            if (bytes != null) {
                fileOutputStream.write(bytes);
            }
            AppMethodBeat.o(49757);
            downloadSuccess = true;
        } catch (IOException e) {
            LogRecorder.e(6, "DownLoadRequest", "write file error,", e);
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (!downloadSuccess) {
            AppMethodBeat.o(31156);
            return null;
        }

        VideoInfoExtractor extractor = new VideoInfoExtractor(tempFile.getAbsolutePath());
        AppMethodBeat.i(59124);
        Bitmap thumb;
        // The frame is used only for its width. With no prepared extractor or no frame, scaleWidth
        // is -1 and the method returns null below.
        if (!extractor.isPrepared()) {
            AppMethodBeat.o(59124);
            thumb = null;
        } else {
            thumb = extractor.retriever.getFrameAtTime();
            AppMethodBeat.o(59124);
        }
        int scaleWidth = thumb == null ? -1 : thumb.getWidth();
        long duration = Long.parseLong(extractor.getDurationText());
        extractor.release();
        if (scaleWidth != -1) {
            Bitmap bitmap = CommonUtils.loadBitmapFromAssets(NewsApplication.getAppContext(), WatermarkResource.getWatermarkPath());
            if (bitmap == null) {
                AppMethodBeat.o(31156);
                return null;
            }
            // The watermark is scaled to 40% of the frame width but never above its own width.
            // Example: a 400x100 image on a 720-wide frame gives min(400, 288) = 288, scale 0.72
            // and height 72; on a 1920-wide frame it stays 400x100.
            float scaleSize = Math.min(bitmap.getWidth(), scaleWidth * 0.4f);
            float scalePercent = scaleSize / bitmap.getWidth();
            float watermarkHeight = scalePercent * bitmap.getHeight();
            // The drawn file path becomes thumbPath, which DownloadCallback checks to decide
            // whether to hand the result to TimelineCompileTask.
            String watermarkFile = WatermarkDrawer.INSTANCE.addWatermark(NewsApplication.getAppContext(), bitmap, title);
            result = new DownloadResult(tempFile.getAbsolutePath(), watermarkFile, targetFile.getAbsolutePath(), (int) scaleSize, (int) watermarkHeight, duration, title);
            AppMethodBeat.o(31156);
            return result;
        }
        AppMethodBeat.o(31156);
        return result;
    }
}
