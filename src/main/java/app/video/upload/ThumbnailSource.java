/*
 * Produces the cover image path for a VideoUploadTask as an Rx source and fills the task's size
 * and bitrate fields along the way. When the task is fromRaw or its resultId file is missing, it
 * takes a frame from sourcePath, saves it as WebP in the cache and stores that path. Otherwise it
 * reuses the existing resultId file. A zero duration, or an unavailable extractor when
 * regenerating, is passed to the emitter as a RuntimeException instead of a path.
 */
package app.video.upload;

import android.graphics.Bitmap;

import app.download.task.AppUtils;
import app.media.metadata.VideoInfoExtractor;
import app.util2.CommonUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import f.i.a.Glide;

import java.io.File;
import java.util.Random;
import java.util.concurrent.ExecutionException;

public final class ThumbnailSource implements g1.a.m {
    public final VideoUploadTask task;

    public ThumbnailSource(VideoUploadTask task) {
        this.task = task;
    }

    @Override // g1.a.m
    public final void a(g1.a.l emitter) throws InterruptedException, ExecutionException {
        VideoUploadTask task = this.task;
        AppMethodBeat.i(24254);
        // fromRaw forces regeneration even when an earlier cover file still exists.
        if (task.fromRaw || !CommonUtils.fileExists(task.resultId)) {
            VideoInfoExtractor extractor = new VideoInfoExtractor(task.sourcePath);
            if (extractor.isAvailable()) {
                long time = Long.parseLong(extractor.getDurationText());
                // A zero duration is rejected before any frame work, and the method returns
                // without reaching the later emitter calls.
                if (time == 0) {
                    RuntimeException durationError = new RuntimeException("obtain video duration 0");
                    g1.a.y.e.d.c.a errorEmitter = (g1.a.y.e.d.c.a) emitter;
                    errorEmitter.b(durationError);
                    AppMethodBeat.o(24254);
                    return;
                }
                AppMethodBeat.i(24119);
                long mStartTime = task.intentData.getMStartTime();
                long mEndTime = task.intentData.getMEndTime();
                // pick a random frame inside the trimmed range
                long randomSeek = 0;
                // Worked example: start 1000, end 5000, duration 8000 gives nextInt(4001), so the
                // seek falls from 1000 to 5000 inclusive. If end is 0 or start is after end, the
                // seek stays 0. A start at or past the duration seeks to the duration itself.
                if (mStartTime <= mEndTime && mEndTime > 0) {
                    if (mStartTime >= time) {
                        randomSeek = time;
                    } else {
                        randomSeek = new Random().nextInt((int) ((mEndTime - mStartTime) + 1)) + mStartTime;
                    }
                }
                AppMethodBeat.o(24119);
                AppMethodBeat.i(24113);
                File file = AppUtils.getCacheSubdir(NewsApplication.getAppContext(), "VideoEffect");
                StringBuilder sb = new StringBuilder();
                sb.append(System.currentTimeMillis());
                sb.append(".webp");
                // The file name is the current millisecond time plus ".webp", under the
                // "VideoEffect" cache subdirectory, so each regeneration writes to a new file.
                String coverPath = new File(file, sb.toString()).getAbsolutePath();
                AppMethodBeat.o(24113);
                task.resultId = coverPath;
                Bitmap frame = extractor.getFrameAt(randomSeek);
                // If no frame comes back at the chosen seek, one retry is made at 0; a seek that
                // was already 0 is not retried.
                if (frame == null && randomSeek != 0) {
                    frame = extractor.getFrameAt(0);
                }
                if (frame != null) {
                    task.uploadWidth = frame.getWidth();
                    task.uploadHeight = frame.getHeight();
                    CommonUtils.saveBitmapAsWebp(task.resultId, frame);
                }
                task.durationSeconds = (int) time;
                task.uploadBitrate = extractor.getBitrate();
                // calculateOriBitrate runs only after uploadBitrate has been set from the same
                // extractor.
                task.calculateOriBitrate();
                String path = task.resultId;
                g1.a.y.e.d.c.a nextEmitter = (g1.a.y.e.d.c.a) emitter;
                nextEmitter.d(path);
            } else {
                RuntimeException thumbnailError = new RuntimeException("obtain thumbnail error");
                g1.a.y.e.d.c.a errorEmitter = (g1.a.y.e.d.c.a) emitter;
                errorEmitter.b(thumbnailError);
            }
            g1.a.y.e.d.c.a completeEmitter = (g1.a.y.e.d.c.a) emitter;
            completeEmitter.a();
            AppMethodBeat.o(24254);
            return;
        }
        // an existing cover is reused
        VideoInfoExtractor extractor2 = new VideoInfoExtractor(task.sourcePath);
        // On this path the duration check applies only when the extractor is available.
        if (extractor2.isAvailable() && Long.parseLong(extractor2.getDurationText()) == 0) {
            RuntimeException durationError = new RuntimeException("obtain video duration 0");
            g1.a.y.e.d.c.a errorEmitter = (g1.a.y.e.d.c.a) emitter;
            errorEmitter.b(durationError);
            AppMethodBeat.o(24254);
            return;
        }
        // Dimensions are loaded from the saved cover only when either one is still 0; get() blocks
        // the calling thread and can throw the declared InterruptedException or
        // ExecutionException.
        if (task.uploadWidth == 0 || task.uploadHeight == 0) {
            Bitmap bitmap = (Bitmap) Glide.f(NewsApplication.getAppContext()).i().W(task.resultId).Z().get();
            task.uploadWidth = bitmap.getWidth();
            task.uploadHeight = bitmap.getHeight();
        }
        task.uploadBitrate = extractor2.getBitrate();
        task.calculateOriBitrate();
        String path = task.resultId;
        g1.a.y.e.d.c.a resultEmitter = (g1.a.y.e.d.c.a) emitter;
        resultEmitter.d(path);
        resultEmitter.a();
        AppMethodBeat.o(24254);
    }
}
