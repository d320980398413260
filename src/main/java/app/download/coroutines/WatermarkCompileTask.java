/*
 * Builds and compiles an edited copy of a downloaded video once ResultConsumer posts it to the
 * main handler. It stores the streaming context on the shared holder, builds a timeline from the
 * downloaded file, and appends a tail clip chosen by a remote theme flag and by orientation. It
 * then places an animated sticker with an "@title" caption three times across the video, or falls
 * back to the thumbnail as a plain watermark when no sticker is available. If starting the compile
 * fails, a failure task is posted and the source file is deleted.
 */
package app.download.coroutines;

import android.graphics.PointF;

import com.meicam.sdk.NvsAnimatedSticker;
import com.meicam.sdk.NvsCaption;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoTrack;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.data.beans.ZalsaViaItem;

import app.abtest.RemoteConfigHelper;
import app.image.loader.StreamingContextHolder;
import app.image.loader.VideoTimelineUtils;
import app.download.editor.effects.sticker.custom.StickerManager;
import app.util.MainHandler;
import app.trace.util.TracedHelpers;
import app.common.util.DisplayUtils;
import app.download.share.DownloadFailTask;
import app.download.share.VideoCompileCallback;
import app.download.share.VideoDownloader;
import app.download.task.AppUtils;
import app.trace.util.TraceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class WatermarkCompileTask implements Runnable {
    /**
     * Only the consumer's holder, position and item fields are read from it.
     */
    public final ResultConsumer context;
    public final VideoDownloader.DownloadResult result;

    public WatermarkCompileTask(ResultConsumer context, VideoDownloader.DownloadResult result) {
        this.context = context;
        this.result = result;
    }

    @Override // java.lang.Runnable
    public void run() {
        AppMethodBeat.i(39359);
        ResultConsumer consumer = this.context;
        AdStateHolder repository = consumer.repository;
        VideoDownloader.DownloadResult result = this.result;
        int position = consumer.position;
        ZalsaViaItem item = consumer.item;
        AppMethodBeat.i(39466);
        AppMethodBeat.i(39400);
        // The context is stored on the holder as well as checked, because the compile step reads
        // it from there. With no context the task ends silently, with no failure report.
        if ((repository.streamingContext = StreamingContextHolder.getStreamingContext()) == null) {
            AppMethodBeat.o(39400);
        } else {
            NvsTimeline timeline = VideoTimelineUtils.createTimelineForVideo(result.path);
            // A null timeline also ends the task with no failure report and no file cleanup.
            if (timeline == null) {
                AppMethodBeat.o(39400);
            } else {
                ArrayList<String> videoPathList = new ArrayList<>();
                videoPathList.add(result.path);
                // The theme flag picks one of two layouts: a single track holding the source and
                // the themed tail, or a background track under a second track holding the source
                // and the plain tail.
                boolean diwaliTheme = RemoteConfigHelper.INSTANCE.isDiwaliTheme();
                List stickers = null;
                if (diwaliTheme) {
                    // Height is compared with width, so a square video counts as vertical; for
                    // example, 1080x1080 gets the vertical tail.
                    if (timeline.getVideoRes().imageHeight >= timeline.getVideoRes().imageWidth) {
                        videoPathList.add("assets:/video/tail_diwali_vertical.mp4");
                    } else {
                        videoPathList.add("assets:/video/tail_diwali_horizontal.mp4");
                    }
                    AppMethodBeat.i(42742);
                    NvsVideoTrack track = timeline.appendVideoTrack();
                    // A null track skips only the clip setup; the task still goes on to add
                    // stickers and compile.
                    if (track == null) {
                        AppMethodBeat.o(42742);
                    } else {
                        for (String path : videoPathList) {
                            track.appendClip(path);
                        }
                        int clipCount = track.getClipCount();
                        for (int i = 0; i < clipCount; i++) {
                            if (i > 0) {
                                // Only clips after the first, meaning the tail, get pan 0 and scan
                                // 1; the downloaded video at index 0 keeps its default.
                                track.getClipByIndex(i).setPanAndScan(0.0F, 1.0F);
                            }
                            track.setBuiltinTransition(i, null);
                        }
                        AppMethodBeat.o(42742);
                    }
                } else {
                    if (timeline.getVideoRes().imageHeight >= timeline.getVideoRes().imageWidth) {
                        videoPathList.add("assets:/video/tail_vertical.mp4");
                    } else {
                        videoPathList.add("assets:/video/tail_horizontal.mp4");
                    }
                    AppMethodBeat.i(42739);
                    NvsVideoTrack backgroundTrack = timeline.appendVideoTrack();
                    // If either track is null the layout is skipped, but stickers and compile
                    // still run.
                    if (backgroundTrack == null) {
                        AppMethodBeat.o(42739);
                    } else {
                        NvsVideoTrack videoTrack = timeline.appendVideoTrack();
                        if (videoTrack == null) {
                            AppMethodBeat.o(42739);
                        } else {
                            for (String path : videoPathList) {
                                videoTrack.appendClip(path);
                            }
                            int clipCount = videoTrack.getClipCount();
                            for (int i = 0; i < clipCount; i++) {
                                videoTrack.setBuiltinTransition(i, null);
                            }
                            // The white image's last argument is the video track's duration, read
                            // after every clip is appended, so it covers the source plus the tail.
                            backgroundTrack.addClip("assets:/picture/white.webp", 0L, 0L, videoTrack.getDuration());
                            AppMethodBeat.o(42739);
                        }
                    }
                }
                AppMethodBeat.i(34081);
                StringBuilder builder = new StringBuilder()
                        .append(StickerManager.getStickerDir(NewsApplication.getContext()).getAbsolutePath());
                String separator = File.separator;
                // The path joins the sticker directory, a separator, customsticker, another
                // separator and dance_watermarker.caf.
                String stickerPath = TraceHelper.appendFourBuild(builder, separator, "customsticker", separator, "dance_watermarker.caf");
                AppMethodBeat.o(34081);
                AppMethodBeat.i(39429);
                // A missing file leaves stickers null, which later selects the plain thumbnail
                // watermark.
                if (!new File(stickerPath).exists()) {
                    AppMethodBeat.o(39429);
                } else {
                    StringBuilder packageId = new StringBuilder();
                    // The animated-sticker package is installed on every run, and its id is
                    // written into packageId. Only results 0 and 2 continue; any other code also
                    // falls back to the thumbnail watermark.
                    int installResult = repository.streamingContext.getAssetPackageManager()
                            .installAssetPackage("assets:/customsticker/E14FEE65-71A0-4717-9D66-3397B6C11223.5.animatedsticker",
                            null, 3, true, packageId);
                    if (installResult != 0 && installResult != 2) {
                        AppMethodBeat.o(39429);
                    } else {
                        StickerManager.StickerInfo stickerInfo = new StickerManager.StickerInfo();
                        UUID.randomUUID().toString();
                        stickerInfo.imagePath = stickerPath;
                        stickerInfo.packageId = packageId.toString();
                        StickerManager.getInstance().stickers.size();
                        StickerManager manager = StickerManager.getInstance();
                        AppMethodBeat.i(34088);
                        // Inserted at index 0 so stickers.get(0) below is this sticker. An earlier
                        // entry for the same watermark file is removed first.
                        for (Iterator it = manager.stickers.iterator(); it.hasNext(); ) {
                            Object existing = it.next();
                            if (existing instanceof StickerManager.StickerInfo
                                    && stickerPath.equals(((StickerManager.StickerInfo) existing).imagePath)) {
                                it.remove();
                            }
                        }
                        manager.stickers.add(0, stickerInfo);
                        AppMethodBeat.o(34088);
                        stickers = StickerManager.getInstance().stickers;
                        AppMethodBeat.o(39429);
                    }
                }
                // The list is non-empty whenever the install branch ran, because an entry was just
                // inserted at index 0.
                if (stickers != null && stickers.size() != 0) {
                    StickerManager.StickerInfo stickerInfo = (StickerManager.StickerInfo) stickers.get(0);
                    AppMethodBeat.i(39410);
                    // Pixel values from dp: the 40 dp value is the third copy's vertical offset,
                    // the 5 dp value the distance kept from the frame edge, and the 4 dp value the
                    // gap used between sticker and caption.
                    float offsetY = DisplayUtils.dp2px(40);
                    float margin = DisplayUtils.dp2px(5);
                    float spacing = DisplayUtils.dp2px(4);
                    int imageWidth = timeline.getVideoRes().imageWidth;
                    int imageHeight = timeline.getVideoRes().imageHeight;
                    String userTag = TraceHelper.newBuilder("@").append(result.title).toString();
                    // the sticker and caption are shown three times, each for a third of the video
                    long segmentDuration = result.duration / 3L * 1000L;
                    String firstPackageId = stickerInfo.packageId;
                    String firstImagePath = stickerInfo.imagePath;
                    float captionLeft = 0.0F;
                    // The first sticker is added with zero offsets and is then moved using its own
                    // bounding box.
                    NvsAnimatedSticker sticker = repository.addAnimatedSticker(timeline, 0L, segmentDuration, firstPackageId, firstImagePath, 0.2F, 0.0F, 0.0F);
                    List<PointF> stickerVertices;
                    float stickerTop;
                    float stickerLeft;
                    float stickerOffsetY;
                    float stickerOffsetX;
                    // If the frame spans plus and minus half the image size, the shift moves
                    // vertex 0 to x = -imageWidth/2 + margin and y = imageHeight/2 - margin. For
                    // example, width 720 and left -50 give offsetX = -310 + margin.
                    if (sticker != null && (stickerVertices = sticker.getBoundingRectangleVertices()) != null
                            && stickerVertices.size() == 4) {
                        stickerLeft = stickerVertices.get(0).x;
                        stickerTop = -stickerVertices.get(0).y;
                        stickerOffsetX = -(imageWidth / 2.0F + stickerLeft) + margin;
                        stickerOffsetY = imageHeight / 2.0F + stickerTop - margin;
                        sticker.translateAnimatedSticker(new PointF(stickerOffsetX, stickerOffsetY));
                    } else {
                        stickerOffsetX = 0.0F;
                        stickerTop = 0.0F;
                        stickerLeft = 0.0F;
                        stickerOffsetY = 0.0F;
                    }
                    NvsCaption caption = repository.addCaption(timeline, 0L, segmentDuration, userTag, "", 0.15F, 0.0F, 0.0F);
                    List<PointF> captionVertices;
                    float captionOffsetX;
                    float captionEdgeY;
                    if (caption != null && (captionVertices = caption.getBoundingRectangleVertices()) != null
                            && captionVertices.size() == 4) {
                        captionLeft = captionVertices.get(0).x;
                        captionOffsetX = -(imageWidth / 2.0F + captionLeft) + margin;
                        // The caption's x shift puts its left edge at the same margin as the
                        // sticker. Its y shift is derived from the sticker's top and shift minus
                        // spacing, so it depends on the sticker's box rather than its own.
                        caption.translateCaption(new PointF(captionOffsetX, stickerTop - spacing + stickerOffsetY));
                        // captionEdgeY combines the sticker's y shift, the caption's vertex 0 y
                        // and the margin, and feeds only the second copy's vertical position.
                        captionEdgeY = stickerOffsetY - captionVertices.get(0).y - margin;
                    } else {
                        captionOffsetX = 0.0F;
                        captionEdgeY = 0.0F;
                    }
                    // The second sticker negates the first sticker's x shift, placing it on the
                    // opposite side.
                    float secondStickerX = -stickerOffsetX;
                    float secondStickerY = -captionEdgeY + margin;
                    // Chosen so the caption's left edge lands on the second sticker's left edge:
                    // captionLeft + secondCaptionX = stickerLeft + secondStickerX.
                    float secondCaptionX = stickerLeft + secondStickerX - captionLeft;
                    float captionY = stickerTop - spacing;
                    // This equals captionY + secondStickerY, so the caption keeps the same
                    // vertical relation to the second sticker as the first pair has.
                    float secondCaptionY = captionY - captionEdgeY + margin;
                    String secondPackageId = stickerInfo.packageId;
                    String secondImagePath = stickerInfo.imagePath;
                    long duration = segmentDuration;
                    // The second and third copies start at one and two segment lengths and each
                    // last one segment; a segment of 3333000 gives starts of 3333000 and 6666000.
                    repository.addAnimatedSticker(timeline, segmentDuration, duration, secondPackageId, secondImagePath, 0.2F, secondStickerX, secondStickerY);
                    repository.addCaption(timeline, segmentDuration, duration, userTag, "", 0.15F, secondCaptionX, secondCaptionY);
                    String thirdPackageId = stickerInfo.packageId;
                    String thirdImagePath = stickerInfo.imagePath;
                    long thirdStart = segmentDuration * 2L;
                    // The third copy reuses the first copy's x shifts with the fixed 40 dp y
                    // offset, and its caption stays captionY from that offset.
                    repository.addAnimatedSticker(timeline, thirdStart, duration, thirdPackageId, thirdImagePath, 0.2F, stickerOffsetX, offsetY);
                    repository.addCaption(timeline, thirdStart, duration, userTag, "", 0.15F, captionOffsetX, captionY + offsetY);
                    AppMethodBeat.o(39410);
                } else {
                    // The result's thumbPath is added as the timeline watermark at the result's
                    // width and height.
                    timeline.addWatermark(result.thumbPath, result.width, result.height, 1.0F, 1, 0, 0);
                }
                // The callback is set before compileTimeline so it receives this compile's events.
                // The output and the source are what the dialog deletes if it is closed mid-compile.
                repository.resources.videoPath = result.outputPath;
                repository.resources.coverPath = result.path;
                repository.streamingContext.setCompileCallback(new VideoCompileCallback(repository, item, result, position));
                // The compile height comes from the timeline's own image height.
                repository.streamingContext.setCustomCompileVideoHeight(timeline.getVideoRes().imageHeight);
                // The range runs from 0 to (result.duration + 5034) * 1000, in the same units as
                // the segment offsets; for example, duration 10000 ends at 15034000.
                if (!VideoTimelineUtils.compile(repository.streamingContext, timeline, 0L, (result.duration + 5034L) * 1000L, result.outputPath, 0, false)) {
                    AppMethodBeat.i(39382);
                    // On a failed start, failure is posted to the main handler and only the
                    // downloaded source file is deleted here.
                    MainHandler.post(new DownloadFailTask(repository));
                    AppMethodBeat.o(39382);
                    AppUtils.deleteFileIfExists(result.path);
                }
                AppMethodBeat.o(39400);
            }
        }
        AppMethodBeat.o(39466);
        AppMethodBeat.o(39359);
    }
}
