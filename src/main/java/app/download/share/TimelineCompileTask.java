/*
 * Builds and compiles a watermarked version of a downloaded video on the main handler. It takes
 * the result from DownloadCallback, stores the streaming context on the downloader, creates a
 * timeline for the file and appends a tail clip chosen by orientation and by the Diwali theme
 * flag. It then places a custom animated sticker and an @title caption at a new position in each
 * third of the video. If the sticker file is missing or its package install gives a result other
 * than 0 or 2, it falls back to the watermark image from saveVideo. A refused compile start posts
 * DownloadFailTask and deletes the downloaded file.
 */
package app.download.share;

import android.graphics.PointF;

import com.meicam.sdk.NvsAnimatedSticker;
import com.meicam.sdk.NvsCaption;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoTrack;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.data.beans.ZalsaViaItem;

import app.abtest2.RemoteConfig;
import app.util.MainHandler;
import app.image.loader.StreamingContextHolder;
import app.image.loader.VideoTimelineUtils;
import app.download.editor.effects.sticker.custom.StickerManager;
import app.trace.util.TraceHelper;
import app.common.util.DisplayUtils;
import app.download.task.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class TimelineCompileTask implements Runnable {
    public final DownloadCallback wrapper;
    public final VideoDownloader.DownloadResult result;

    public TimelineCompileTask(DownloadCallback wrapper, VideoDownloader.DownloadResult result) {
        this.wrapper = wrapper;
        this.result = result;
    }

    @Override
    public void run() {
        AppMethodBeat.i(29327);
        VideoDownloader downloader = wrapper.downloader;
        VideoDownloader.DownloadResult result = this.result;
        int type = wrapper.type;
        ZalsaViaItem item = wrapper.item;
        AppMethodBeat.i(32047);
        AppMethodBeat.i(32005);
        // The context is kept on the downloader because the sticker install and the compile calls
        // below read it from there. With no context, or no timeline below, the task returns
        // without posting any listener task.
        if ((downloader.streamingContext = StreamingContextHolder.getStreamingContext()) == null) {
            AppMethodBeat.o(32005);
        } else {
            NvsTimeline timeline = VideoTimelineUtils.createTimelineForVideo(result.path);
            if (timeline == null) {
                AppMethodBeat.o(32005);
            } else {
                // The downloaded file always comes first, followed by exactly one tail clip.
                ArrayList<String> videoPaths = new ArrayList<>();
                videoPaths.add(result.path);
                boolean festivalTail = app.abtest.RemoteConfigHelper.INSTANCE.isDiwaliTheme();
                List<StickerManager.StickerInfo> stickers = null;
                if (festivalTail) {
                    // Square frames count as vertical because the test is height >= width; for
                    // example, 1080x1080 gets the vertical tail.
                    if (timeline.getVideoRes().imageHeight >= timeline.getVideoRes().imageWidth) {
                        videoPaths.add("assets:/video/tail_diwali_vertical.mp4");
                    } else {
                        videoPaths.add("assets:/video/tail_diwali_horizontal.mp4");
                    }
                    AppMethodBeat.i(33798);
                    NvsVideoTrack track = timeline.appendVideoTrack();
                    if (track != null) {
                        for (String path : videoPaths) {
                            track.appendClip(path);
                        }
                        int clipCount = track.getClipCount();
                        for (int i = 0; i < clipCount; i++) {
                            // Every clip after the first, that is the tail, gets pan-and-scan
                            // values (0, 1); the downloaded clip keeps its defaults.
                            if (i > 0) {
                                track.getClipByIndex(i).setPanAndScan(0.0F, 1.0F);
                            }
                            // Null is passed for every clip index, so none of the joins keeps a
                            // built-in transition.
                            track.setBuiltinTransition(i, null);
                        }
                    }
                    AppMethodBeat.o(33798);
                } else {
                    if (timeline.getVideoRes().imageHeight >= timeline.getVideoRes().imageWidth) {
                        videoPaths.add("assets:/video/tail_vertical.mp4");
                    } else {
                        videoPaths.add("assets:/video/tail_horizontal.mp4");
                    }
                    AppMethodBeat.i(33796);
                    // The background track is appended before the video track. Its white image is
                    // added only once the video track exists, because the image's length is that
                    // track's duration after both clips are appended.
                    NvsVideoTrack backgroundTrack = timeline.appendVideoTrack();
                    if (backgroundTrack != null) {
                        NvsVideoTrack videoTrack = timeline.appendVideoTrack();
                        if (videoTrack != null) {
                            for (String path : videoPaths) {
                                videoTrack.appendClip(path);
                            }
                            int clipCount = videoTrack.getClipCount();
                            for (int i = 0; i < clipCount; i++) {
                                videoTrack.setBuiltinTransition(i, null);
                            }
                            // white background under the whole video
                            backgroundTrack.addClip("assets:/picture/white.webp", 0L, 0L, videoTrack.getDuration());
                        }
                    }
                    AppMethodBeat.o(33796);
                }
                StickerManager.getInstance();
                AppMethodBeat.i(23793);
                StringBuilder builder = new StringBuilder()
                        .append(StickerManager.getStickerDir(NewsApplication.getAppContext()).getAbsolutePath());
                String separator = File.separator;
                // stickerPath is the string TraceHelper builds from the sticker directory and the
                // customsticker and dance_watermarker.caf parts. The custom sticker is used only
                // if that file exists.
                String stickerPath = TraceHelper.appendFourBuild(builder, separator, "customsticker", separator, "dance_watermarker.caf");
                AppMethodBeat.o(23793);
                AppMethodBeat.i(32021);
                if (new File(stickerPath).exists()) {
                    // the installed package id is written into packageId
                    StringBuilder packageId = new StringBuilder();
                    int installResult = downloader.streamingContext.getAssetPackageManager()
                            .installAssetPackage("assets:/customsticker/E14FEE65-71A0-4717-9D66-3397B6C11223.5.animatedsticker",
                            null, 3, true, packageId);
                    // Only results 0 and 2 lead on to the custom sticker; any other value leaves
                    // stickers null, so the plain watermark branch runs.
                    if (installResult == 0 || installResult == 2) {
                        StickerManager.StickerInfo customSticker = new StickerManager.StickerInfo();
                        UUID.randomUUID().toString();
                        customSticker.imagePath = stickerPath;
                        customSticker.packageId = packageId.toString();
                        StickerManager.getInstance().stickers.size();
                        StickerManager manager = StickerManager.getInstance();
                        AppMethodBeat.i(23796);
                        // Inserted at index 0 so that stickers.get(0) below picks this sticker. An
                        // earlier entry for the same watermark file is removed first.
                        for (Iterator<StickerManager.StickerInfo> it = manager.stickers.iterator(); it.hasNext(); ) {
                            if (stickerPath.equals(it.next().imagePath)) {
                                it.remove();
                            }
                        }
                        manager.stickers.add(0, customSticker);
                        AppMethodBeat.o(23796);
                        // stickers is set only on this path, so a non-null list always has the new
                        // entry at index 0.
                        stickers = StickerManager.getInstance().stickers;
                    }
                }
                AppMethodBeat.o(32021);
                if (stickers != null && stickers.size() != 0) {
                    StickerManager.StickerInfo customSticker = stickers.get(0);
                    AppMethodBeat.i(32008);
                    // These sizes are converted from dp. verticalOffset is the third segment's y
                    // shift, margin is the gap from the frame edges and spacing is the gap between
                    // the sticker and the caption.
                    float verticalOffset = DisplayUtils.dp2px(40);
                    float margin = DisplayUtils.dp2px(5);
                    float spacing = DisplayUtils.dp2px(4);
                    int imageWidth = timeline.getVideoRes().imageWidth;
                    int imageHeight = timeline.getVideoRes().imageHeight;
                    String captionText = TraceHelper.newBuilder("@").append(result.title).toString();
                    // sticker and caption move to a new place in each third of the video
                    long segmentDuration = result.duration / 3L * 1000L;
                    float captionLeft = 0.0F;
                    // The first sticker and caption are added with zero shifts, which the helpers
                    // treat as no translation, so they can be measured and moved here.
                    NvsAnimatedSticker sticker = downloader.addAnimatedSticker(timeline, 0L, segmentDuration,
                            customSticker.packageId, customSticker.imagePath, 0.2F, 0.0F, 0.0F);
                    List<PointF> vertices;
                    float stickerTop;
                    float stickerLeft;
                    float stickerTranslateY;
                    float stickerTranslateX;
                    if (sticker != null && (vertices = sticker.getBoundingRectangleVertices()) != null
                            && vertices.size() == 4) {
                        stickerLeft = vertices.get(0).x;
                        stickerTop = -vertices.get(0).y;
                        // Vertex 0 gives the left x and, negated, the top. The shifts move that
                        // corner to margin inside the top-left of a frame centred on the origin.
                        // Example: width 720, margin 10 and left -50 give -(360 - 50) + 10 = -300,
                        // so the left edge lands at -350, which is -360 + 10.
                        stickerTranslateX = -(imageWidth / 2.0F + stickerLeft) + margin;
                        stickerTranslateY = imageHeight / 2.0F + stickerTop - margin;
                        sticker.translateAnimatedSticker(new PointF(stickerTranslateX, stickerTranslateY));
                    } else {
                        // Without a measurable sticker, all sticker values stay zero, and later
                        // helper calls that receive these zeros skip translation.
                        stickerTranslateX = 0.0F;
                        stickerTop = 0.0F;
                        stickerLeft = 0.0F;
                        stickerTranslateY = 0.0F;
                    }
                    NvsCaption caption = downloader.addCaption(timeline, 0L, segmentDuration, captionText, "", 0.15F, 0.0F, 0.0F);
                    List<PointF> captionVertices;
                    float captionTranslateX;
                    float captionOffsetY;
                    if (caption != null && (captionVertices = caption.getBoundingRectangleVertices()) != null
                            && captionVertices.size() == 4) {
                        captionLeft = captionVertices.get(0).x;
                        captionTranslateX = -(imageWidth / 2.0F + captionLeft) + margin;
                        // The caption's x is moved to the same left margin as the sticker. Its y
                        // shift comes from the sticker's top, the spacing and the sticker's own
                        // shift, so it sits relative to the sticker.
                        caption.translateCaption(new PointF(captionTranslateX, stickerTop - spacing + stickerTranslateY));
                        captionOffsetY = stickerTranslateY - captionVertices.get(0).y - margin;
                    } else {
                        captionTranslateX = 0.0F;
                        captionOffsetY = 0.0F;
                    }
                    // In the second segment the sticker takes the opposite horizontal shift of the
                    // first. The caption keeps its offset by adding the sticker-to-caption left
                    // difference.
                    float secondStickerX = -stickerTranslateX;
                    float secondStickerY = -captionOffsetY + margin;
                    float secondCaptionX = stickerLeft + secondStickerX - captionLeft;
                    float captionBaseY = stickerTop - spacing;
                    float secondCaptionY = captionBaseY - captionOffsetY + margin;
                    downloader.addAnimatedSticker(timeline, segmentDuration, segmentDuration, customSticker.packageId,
                            customSticker.imagePath, 0.2F, secondStickerX, secondStickerY);
                    downloader.addCaption(timeline, segmentDuration, segmentDuration, captionText, "", 0.15F,
                            secondCaptionX, secondCaptionY);
                    // The third segment starts at twice the segment length and reuses the first
                    // segment's x shifts, with the sticker at y verticalOffset and the caption at
                    // captionBaseY plus verticalOffset.
                    long thirdStart = segmentDuration * 2L;
                    downloader.addAnimatedSticker(timeline, thirdStart, segmentDuration, customSticker.packageId,
                            customSticker.imagePath, 0.2F, stickerTranslateX, verticalOffset);
                    downloader.addCaption(timeline, thirdStart, segmentDuration, captionText, "", 0.15F,
                            captionTranslateX, captionBaseY + verticalOffset);
                    AppMethodBeat.o(32008);
                } else {
                    // Fallback: the image drawn by saveVideo is added as the watermark, using the
                    // scaled width and height that saveVideo computed.
                    timeline.addWatermark(result.thumbPath, result.width, result.height, 1.0F, 1, 0, 0);
                }
                // The callback is registered before compiling starts, and the output height is set
                // to the timeline's image height.
                downloader.streamingContext.setCompileCallback(new VideoCompileCallback(downloader, item, result, type));
                downloader.streamingContext.setCustomCompileVideoHeight(timeline.getVideoRes().imageHeight);
                // The compile range ends at (duration + 5034) * 1000, the same scale as the
                // segment lengths, and the output goes to result.outputPath.
                if (!VideoTimelineUtils.compile(downloader.streamingContext, timeline, 0L,
                        (result.duration + 5034L) * 1000L, result.outputPath, 0, false)) {
                    AppMethodBeat.i(31163);
                    // When compile refuses to start, the listener gets the failure on the main
                    // handler and the source file at result.path is deleted.
                    MainHandler.post(new DownloadFailTask(downloader));
                    AppMethodBeat.o(31163);
                    AppUtils.deleteFilePath(result.path);
                }
                AppMethodBeat.o(32005);
            }
        }
        AppMethodBeat.o(32047);
        AppMethodBeat.o(29327);
    }
}
