/*
 * Reverse-converts a queue of collage clips one at a time and reports when all are done. A caller
 * fills queue, sets totalCount and callback, then calls convertNext. Each call polls one item and
 * starts a conversion through the static state in MediaConvertManager: listener, converter,
 * outputPath and taskId. The listener's finish handler writes the output path into the item's
 * videoInfo, then calls convertNext again until the queue is empty. Items with no output file or a
 * zero duration are skipped by recursing at once. As a lifecycle observer, onDestroy cancels the
 * running task, deletes its partial file and releases the converter.
 */
package com.alnevia.video.upload.effects.garviro.edit.reverse;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.meicam.sdk.NvsAVFileInfo;
import com.meicam.sdk.NvsMediaFileConvertor;
import com.meicam.sdk.NvsStreamingContext;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.downloadAndSave.DownloadProcessFragment;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser;
import com.alnevia.video.upload.effects.garviro.edit.bean.CollageVideoInfo;

import app.util.MediaFileUtil;
import media.convert.MediaConvertManager;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class CollageReverse implements DefaultLifecycleObserver {

    /**
     * Items still waiting to be converted; convertNext removes the head before converting it, so
     * the size never includes the item in progress.
     */
    public final ConcurrentLinkedQueue<VideoGarviRoParser.Item> queue;

    /**
     * Expected to hold the number of items queued before the first convertNext, because the
     * progress formula divides by it.
     */
    public int totalCount;

    /**
     * Told once the queue runs dry, either from convertNext or from the finish handler; onDestroy
     * clears it.
     */
    public ReverseCallback callback;

    public interface ReverseCallback {
        void onComplete();
    }

    public CollageReverse() {
        AppMethodBeat.i(36446);
        queue = new ConcurrentLinkedQueue<>();
        AppMethodBeat.o(36446);
    }

    public final void convertNext(final DownloadProcessFragment fragment) {
        AppMethodBeat.i(36444);
        final VideoGarviRoParser.Item item = this.queue.poll();
        // An empty queue ends the run here, whether on the first call or after a chain of skipped
        // items.
        if (item == null) {
            fragment.dismissProgress();
            ReverseCallback reverseCallback = this.callback;
            if (reverseCallback != null) {
                reverseCallback.onComplete();
            }
            AppMethodBeat.o(36444);
            return;
        }
        MediaConvertManager.ConvertListener listener = new MediaConvertManager.ConvertListener() {

            @Override
            public void onProgress3(float f) {
                AppMethodBeat.i(36432);
                CollageReverse reverse = CollageReverse.this;
                // Finished items are totalCount minus the remaining size minus the one in
                // progress, and each counts for 100; f adds the current item's share. Example:
                // totalCount 4, queue size 2 after polling, f 50 gives ((4-2-1)*100+50)/4 = 37.
                int i = (int) ((((((float) (reverse.totalCount - reverse.queue.size())) - 1.0f) * 100.0f) + f) / ((float) CollageReverse.this.totalCount));
                // Clamped so the fragment never receives a value above 100.
                int i2 = i > 100 ? 100 : i;
                fragment.setProgress(i2);
                AppMethodBeat.o(36432);
            }

            @Override
            public void onStart() {
                AppMethodBeat.i(36443);
                // onDestroy also calls this after cancelling, so a cancel hides the progress view.
                fragment.dismissProgress();
                AppMethodBeat.o(36443);
            }

            @Override
            public void onFinish2(String str, boolean z) {
                AppMethodBeat.i(36438);
                CollageVideoInfo collageVideoInfo = item.videoInfo;
                if (collageVideoInfo != null) {
                    collageVideoInfo.reversedPath = str;
                }
                Objects.requireNonNull(MediaConvertManager.INSTANCE);
                // Cleared before either finishing or moving on; convertNext installs a fresh
                // listener for the next item.
                MediaConvertManager.listener = null;
                // Checked after the finished item was already polled, so zero means this was the
                // last item.
                if (CollageReverse.this.queue.size() == 0) {
                    fragment.dismissProgress();
                    ReverseCallback reverseCallback = CollageReverse.this.callback;
                    if (reverseCallback != null) {
                        reverseCallback.onComplete();
                    }
                } else {
                    CollageReverse.this.convertNext(fragment);
                }
                AppMethodBeat.o(36438);
            }
        };
        MediaConvertManager instance = MediaConvertManager.INSTANCE;
        Objects.requireNonNull(instance);
        // The listener is placed in the manager's static field before any conversion for this item
        // starts.
        MediaConvertManager.listener = listener;
        CollageVideoInfo collageVideoInfo = item.videoInfo;
        String path = collageVideoInfo != null ? collageVideoInfo.videoPath : null;
        AppMethodBeat.i(36452);
        // Created lazily and reused across items until onDestroy releases it.
        if (MediaConvertManager.converter == null) {
            MediaConvertManager.converter = new NvsMediaFileConvertor();
        }
        StringBuilder builder = new StringBuilder();
        AppMethodBeat.i(36454);
        String name = "";
        // name is the part after the last slash, kept only when the path contains a dot:
        // "/x/clip.mp4" gives "clip.mp4". A null, empty or dotless path leaves it empty.
        if (path != null && path.length() > 0) {
            int dotIndex = path.indexOf('.');
            int slashIndex = path.lastIndexOf('/');
            if (dotIndex > -1 && dotIndex < path.length()) {
                name = path.substring(slashIndex + 1);
            }
        }
        AppMethodBeat.o(36454);
        // Stays false when no output file or no duration is available, so the item is skipped.
        boolean started = true;
        // The current time in milliseconds is appended to the name, so repeated conversions of one
        // clip get distinct output files.
        MediaConvertManager.outputPath = MediaFileUtil.createMediaFile("video/mp4",
                builder.append(name).append(System.currentTimeMillis()).toString(), true).getAbsolutePath();
        if (MediaConvertManager.outputPath == null) {
            started = false;
        } else {
            NvsAVFileInfo avFileInfo = NvsStreamingContext.getInstance().getAVFileInfo(path);
            long duration = avFileInfo != null ? avFileInfo.getDuration() : 0L;
            // A missing file info and a zero duration both skip the conversion, since the range 0
            // to duration would be empty.
            if (duration != 0L) {
                NvsMediaFileConvertor converter = MediaConvertManager.converter;
                if (converter != null) {
                    converter.setMeidaFileConvertorCallback(instance, null);
                }
                NvsMediaFileConvertor currentConverter = MediaConvertManager.converter;
                // Converts from position 0 to the full duration. The task id is kept so onDestroy
                // can cancel it, and 0 is stored when no converter exists.
                MediaConvertManager.taskId = currentConverter != null
                        ? currentConverter.convertMeidaFile(path, MediaConvertManager.outputPath, true, 0L, duration, null) : 0L;
            } else {
                started = false;
            }
        }
        AppMethodBeat.o(36452);
        if (!started) {
            // A skipped item moves straight on to the next one within the same call chain.
            convertNext(fragment);
        }
        AppMethodBeat.o(36444);
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        AppMethodBeat.i(36440);
        // Cleared first, so no onComplete reaches the owner after it is destroyed.
        this.callback = null;
        MediaConvertManager instance = MediaConvertManager.INSTANCE;
        Objects.requireNonNull(instance);
        // Cancel the running conversion and remove its partial output.
        AppMethodBeat.i(36459);
        NvsMediaFileConvertor converter = MediaConvertManager.converter;
        if (converter != null) {
            converter.cancelTask(MediaConvertManager.taskId);
            MediaConvertManager.converter = null;
            // -1 marks that no task is running.
            MediaConvertManager.taskId = -1L;
            String outputPath = MediaConvertManager.outputPath;
            if (outputPath != null && outputPath.length() != 0) {
                File file = new File(MediaConvertManager.outputPath);
                if (file.exists()) {
                    file.delete();
                }
            }
            MediaConvertManager.ConvertListener listener = MediaConvertManager.listener;
            if (listener != null) {
                // For a listener set by convertNext, onStart dismisses the fragment's progress.
                listener.onStart();
            }
        }
        AppMethodBeat.o(36459);
        Objects.requireNonNull(instance);
        // Release the converter and drop the listener.
        AppMethodBeat.i(36467);
        AppMethodBeat.i(36461);
        // Uses the converter read above if there was one, otherwise whatever the static field
        // holds; either way the field ends up null.
        NvsMediaFileConvertor remaining = converter != null ? converter : MediaConvertManager.converter;
        if (remaining != null) {
            remaining.release();
        }
        MediaConvertManager.converter = null;
        AppMethodBeat.o(36461);
        // Dropped last, so the onStart call above could still reach it.
        MediaConvertManager.listener = null;
        AppMethodBeat.o(36467);
        AppMethodBeat.o(36440);
    }
}
