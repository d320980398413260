/*
 * Produces an upload task's thumbnail path as an RxJava source and fills in the task's size and
 * bitrate along the way. If the task is not marked as having a created thumbnail and the file at
 * thumbnailPath exists, that file is reused. Otherwise a video frame is extracted, saved as a new
 * WebP file, and its path is emitted. Both branches use a metadata reader for the task's upload id
 * and emit an error when the duration reads 0.
 */
package app.video.upload;

import android.graphics.Bitmap;

import app.router.DeepLinkRouter;
import app.util2.CommonUtils;

import com.bumptech.glide.Glide;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import java.io.File;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ExecutionException;

import app.util3.AppUtils;
import app.media.meta.VideoMetadataReader;
import outline.Outlines;

public final class VideoThumbnailSubscriber implements io.reactivex.ObservableOnSubscribe {
    public final VideoUploadTask uploadTask;

    public VideoThumbnailSubscriber(VideoUploadTask videoUploadTask) {
        this.uploadTask = videoUploadTask;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter) throws InterruptedException, ExecutionException {
        VideoUploadTask videoUploadTask = this.uploadTask;
        Objects.requireNonNull(videoUploadTask);
        AppMethodBeat.i(34603);
        // If thumbnailCreated is true or the file is missing, the else branch extracts a fresh
        // frame.
        if (!videoUploadTask.thumbnailCreated && CommonUtils.fileExists(videoUploadTask.thumbnailPath)) {
            VideoMetadataReader videoMetadataReader = new VideoMetadataReader(videoUploadTask.uploadId);
            // In this branch an unavailable reader is not an error: the existing file is still
            // used, and the bitrate is read from that reader.
            if (videoMetadataReader.isAvailable() && Long.parseLong(videoMetadataReader.getDuration()) == 0L) {
                RuntimeException error = new RuntimeException("obtain video duration 0");
                emitter.onError(error);
                AppMethodBeat.o(34603);
            } else {
                if (videoUploadTask.uploadWidth == 0 || videoUploadTask.uploadHeight == 0) {
                    // Blocks until Glide decodes the existing thumbnail, only to learn its size
                    // when the task has none.
                    Bitmap bitmap = Glide.with(NewsApplication.getAppContext()).asBitmap().load(videoUploadTask.thumbnailPath).submit().get();
                    videoUploadTask.uploadWidth = bitmap.getWidth();
                    videoUploadTask.uploadHeight = bitmap.getHeight();
                }
                videoUploadTask.uploadBitrate = videoMetadataReader.getBitrate();
                videoUploadTask.calculateOriginBitrate();
                String thumbnailPath = videoUploadTask.thumbnailPath;
                emitter.onNext(thumbnailPath);
                emitter.onComplete();
                AppMethodBeat.o(34603);
            }
        } else {
            // Here an unavailable reader is an error, and a duration that does not parse as a
            // number makes parseLong throw out of subscribe.
            VideoMetadataReader videoMetadataReader = new VideoMetadataReader(videoUploadTask.uploadId);
            if (videoMetadataReader.isAvailable()) {
                long duration = Long.parseLong(videoMetadataReader.getDuration());
                if (duration == 0L) {
                    RuntimeException error = new RuntimeException("obtain video duration 0");
                    emitter.onError(error);
                    AppMethodBeat.o(34603);
                    return;
                }
                AppMethodBeat.i(34415);
                long mStartTime = videoUploadTask.intentData.getMStartTime();
                long mEndTime = videoUploadTask.intentData.getMEndTime();
                long frameTime;
                // Chooses the frame time from the trimmed range. With start 1000 and end 3000 in a
                // longer video, nextInt(2001) + 1000 gives a value from 1000 to 3000. A start at
                // or past the duration uses the duration, and an unset or reversed range uses 0.
                if (mStartTime <= mEndTime && mEndTime > 0L) {
                    if (mStartTime >= duration) {
                        frameTime = duration;
                    } else {
                        // random frame inside the selected range
                        frameTime = new Random().nextInt((int) (mEndTime - mStartTime + 1L)) + mStartTime;
                    }
                } else {
                    frameTime = 0L;
                }
                AppMethodBeat.o(34415);
                AppMethodBeat.i(34401);
                File dir = DeepLinkRouter.getFileDir(NewsApplication.getAppContext(), "VideoEffect");
                // The file goes in the "VideoEffect" directory, under a name built from the
                // current time and ".webp", and replaces any earlier thumbnailPath.
                String absolutePath = new File(dir, Outlines.appendAndBuild(new StringBuilder(), System.currentTimeMillis(), ".webp")).getAbsolutePath();
                AppMethodBeat.o(34401);
                videoUploadTask.thumbnailPath = absolutePath;
                Bitmap frameAt = videoMetadataReader.getFrameAt(frameTime);
                // If no frame comes back at the chosen time, a second try uses time 0. If that
                // also fails, no file is written, but the new path is still emitted.
                if (frameAt == null && frameTime != 0L) {
                    frameAt = videoMetadataReader.getFrameAt(0L);
                }
                if (frameAt != null) {
                    videoUploadTask.uploadWidth = frameAt.getWidth();
                    videoUploadTask.uploadHeight = frameAt.getHeight();
                    app.util2.CommonUtils.saveBitmapAsWebp(videoUploadTask.thumbnailPath, frameAt);
                }
                // Only this branch stores the duration, cast to int.
                videoUploadTask.videoDuration = (int) duration;
                videoUploadTask.uploadBitrate = videoMetadataReader.getBitrate();
                videoUploadTask.calculateOriginBitrate();
                String thumbnailPath = videoUploadTask.thumbnailPath;
                emitter.onNext(thumbnailPath);
            } else {
                RuntimeException error = new RuntimeException("obtain thumbnail error");
                emitter.onError(error);
            }
            emitter.onComplete();
            AppMethodBeat.o(34603);
        }
    }
}
