/*
 * Converts the clips of a ClipPlan one at a time with NvsMediaFileConvertor, and each conversion
 * is started from the previous one's onFinish. convertNext starts the clip at currentIndex.
 * onFinish appends a result clip to outputItems, advances currentIndex, then either starts the
 * next clip or sends completeWhat to the handler. A failed conversion still yields a result clip
 * that points at the source file, so each finished source clip has one result.
 */
package app.specialeffect;

import android.os.Handler;

import com.meicam.sdk.NvsAVFileInfo;
import com.meicam.sdk.NvsMediaFileConvertor;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.image.loader.StreamingContextHolder;
import app.download.task.AppUtils;
import app.effect.asset.RecordVideoClip;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import miui.common.log.LogRecorder;

public class FileConverter implements NvsMediaFileConvertor.MeidaFileConvertorCallback {
    public NvsMediaFileConvertor convertor;
    public int completeWhat;
    public long convertTaskId;
    /**
     * Index into sourceItems of the clip being converted; convertNext and onFinish must see the
     * same value for one conversion.
     */
    public int currentIndex = 0;
    public Handler handler;
    public List<RecordVideoClip> outputItems;
    public List<RecordVideoClip> sourceItems;

    public FileConverter(ClipPlan clipPlan, Handler handler, int completeWhat) {
        AppMethodBeat.i(23558);
        this.completeWhat = completeWhat;
        this.handler = handler;
        this.sourceItems = new ArrayList<>();
        // Source clips are copied into a new list, while the plan's result list is kept, cleared
        // and then filled by onFinish.
        this.sourceItems.addAll(clipPlan.getSourceClips());
        this.outputItems = clipPlan.getResultClips();
        this.outputItems.clear();
        AppMethodBeat.o(23558);
    }

    public boolean convertNext() {
        AppMethodBeat.i(23568);
        // Past the last clip nothing starts and false is returned, as it also is when no target
        // path can be made.
        if (this.currentIndex >= this.sourceItems.size()) {
            AppMethodBeat.o(23568);
            return false;
        }
        RecordVideoClip sourceClip = this.sourceItems.get(this.currentIndex);
        String sourcePath = sourceClip.recordVideoPath;
        AppMethodBeat.i(23583);
        // Target file in the "Reverse" work folder; null when that folder is not writable
        File workDir = AppUtils.getFilesDirectory(com.alnevia.NewsApplication.getAppContext(), true);
        String target;
        if (workDir.canWrite()) {
            File reverseDir = new File(workDir, "Reverse");
            if (!reverseDir.exists() && !reverseDir.mkdir()) {
                AppMethodBeat.o(23583);
                target = null;
            } else if (reverseDir.canWrite()) {
                // The target is the source file name prefixed with the clip index, so sources
                // sharing a name map to different targets.
                target = new File(reverseDir, this.currentIndex + "_" + new File(sourcePath).getName()).getAbsolutePath();
                AppMethodBeat.o(23583);
            } else {
                AppMethodBeat.o(23583);
                target = null;
            }
        } else {
            AppMethodBeat.o(23583);
            target = null;
        }
        if (target == null) {
            LogRecorder.d(6, "FileConverter", "convert fail: dstPath is null");
            AppMethodBeat.o(23568);
            return false;
        }
        // Any file already at the target path is removed before the converter writes there.
        AppUtils.deleteFileIfExists(target);
        // The converter gets the clip duration divided by 1000 as its start and 0 as its end; for
        // example, a duration of 5,000,000 gives a start of 5000.
        long convertStart = sourceClip.recordVideoDuration / 1000;
        LogRecorder.d(3, "FileConverter", "video convertStart =  " + convertStart + "-->convertEnd" + 0);
        this.convertor = new NvsMediaFileConvertor();
        // This object receives the converter's callbacks, and its onFinish is what advances to the
        // next clip.
        this.convertor.setMeidaFileConvertorCallback(this, true);
        Hashtable<String, Object> hashtable = new Hashtable<>();
        hashtable.put("gopsize", Integer.valueOf(5));
        hashtable.put("convertor-no-audio", Boolean.valueOf(true));
        this.convertTaskId = this.convertor.convertMeidaFile(sourcePath, target, true, convertStart, 0, hashtable);
        AppMethodBeat.o(23568);
        return true;
    }

    @Override
    public void notifyAudioMuteRage(long j, long j2, long j3) {
    }

    @Override
    public void onFinish(long taskId, String srcPath, String dstPath, int errorCode) {
        AppMethodBeat.i(23573);
        boolean success = errorCode == 0;
        AppMethodBeat.i(23589);
        this.convertor.release();
        // If currentIndex is already past the end, only completion is reported and no result clip
        // is added.
        if (this.currentIndex >= this.sourceItems.size()) {
            this.handler.sendEmptyMessage(this.completeWhat);
            AppMethodBeat.o(23589);
        } else {
            long nextIndex;
            RecordVideoClip recordVideoClip = this.sourceItems.get(this.currentIndex);
            recordVideoClip.isConvertSuccess = success;
            RecordVideoClip resultClip = new RecordVideoClip("", 1.0f, 0, 0, 0, false);
            // On failure the result keeps the source path and duration, and isConvertSuccess is
            // false on both the source and the result.
            resultClip.recordVideoPath = success ? dstPath : recordVideoClip.recordVideoPath;
            resultClip.isConvertSuccess = success;
            long duration = recordVideoClip.recordVideoDuration;
            // On success the duration is re-read from the converted file when a streaming context
            // exists and returns file info; this value is also divided by 1000.
            if (success && StreamingContextHolder.getStreamingContext() != null) {
                NvsAVFileInfo aVFileInfo = StreamingContextHolder.getStreamingContext().getAVFileInfo(dstPath);
                if (aVFileInfo != null) {
                    LogRecorder.d(3, "FileConverter", "convert complete, duration: " + duration + ", new duration: " + (aVFileInfo.getDuration() / 1000));
                    duration = aVFileInfo.getDuration() / 1000;
                }
            }
            resultClip.recordVideoDuration = duration;
            resultClip.recordVideoSpeed = recordVideoClip.recordVideoSpeed;
            this.outputItems.add(resultClip);
            // Convert the next clip, or report completion once all are done
            nextIndex = this.currentIndex + 1;
            this.currentIndex = (int) nextIndex;
            if (nextIndex < this.sourceItems.size()) {
                convertNext();
            } else {
                this.handler.sendEmptyMessage(this.completeWhat);
            }
            AppMethodBeat.o(23589);
        }
        AppMethodBeat.o(23573);
    }

    @Override
    public void onProgress(long j, float f) {
    }
}
