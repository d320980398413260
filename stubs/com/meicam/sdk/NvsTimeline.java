// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// a timeline: its picture size, frame rate and audio format, its video and audio tracks, and the
// captions, stickers, timeline effects, watermark and theme laid over it. Its length is the end of
// its longest track.
package com.meicam.sdk;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class NvsTimeline extends NvsObject {
    final NvsStreamingContext streamingContext;
    final Context context;
    private final NvsVideoResolution videoRes;
    private final NvsRational videoFps;
    private final NvsAudioResolution audioRes;
    private final List<NvsVideoTrack> videoTracks = new ArrayList<>();
    private final List<NvsAudioTrack> audioTracks = new ArrayList<>();
    private final List<NvsTimelineCaption> captions = new ArrayList<>();
    private final List<NvsTimelineAnimatedSticker> stickers = new ArrayList<>();
    private final List<NvsTimelineVideoFx> timelineFxs = new ArrayList<>();
    private String watermarkPath;
    private String themeId;
    private NvsVolume themeMusicVolume = new NvsVolume(1f, 1f);

    NvsTimeline(NvsStreamingContext streamingContext, NvsVideoResolution videoRes, NvsRational videoFps,
                NvsAudioResolution audioRes) {
        this.streamingContext = streamingContext;
        this.context = streamingContext.context;
        this.videoRes = copy(videoRes);
        this.videoFps = new NvsRational(videoFps.num, videoFps.den);
        this.audioRes = new NvsAudioResolution();
        this.audioRes.sampleRate = audioRes.sampleRate;
        this.audioRes.channelCount = audioRes.channelCount;
    }

    private static NvsVideoResolution copy(NvsVideoResolution res) {
        NvsVideoResolution out = new NvsVideoResolution();
        out.imageWidth = res.imageWidth;
        out.imageHeight = res.imageHeight;
        out.imagePAR = res.imagePAR != null ? new NvsRational(res.imagePAR.num, res.imagePAR.den) : new NvsRational(1, 1);
        return out;
    }

    public NvsVideoResolution getVideoRes() {
        return copy(videoRes);
    }

    public NvsRational getVideoFps() {
        return new NvsRational(videoFps.num, videoFps.den);
    }

    public NvsAudioResolution getAudioRes() {
        NvsAudioResolution out = new NvsAudioResolution();
        out.sampleRate = audioRes.sampleRate;
        out.channelCount = audioRes.channelCount;
        return out;
    }

    /** Changes the picture size; false for a size the engine cannot use. */
    public boolean changeVideoSize(int width, int height) {
        if (width <= 0 || height <= 0) {
            return false;
        }
        videoRes.imageWidth = width;
        videoRes.imageHeight = height;
        return true;
    }

    /** Length in microseconds: the end of the longest track. */
    public long getDuration() {
        long duration = 0;
        for (NvsTrack track : videoTracks) {
            duration = Math.max(duration, track.getDuration());
        }
        for (NvsTrack track : audioTracks) {
            duration = Math.max(duration, track.getDuration());
        }
        return duration;
    }

    public NvsVideoTrack appendVideoTrack() {
        NvsVideoTrack track = new NvsVideoTrack(this);
        videoTracks.add(track);
        return track;
    }

    public NvsAudioTrack appendAudioTrack() {
        NvsAudioTrack track = new NvsAudioTrack(this);
        audioTracks.add(track);
        return track;
    }

    public int videoTrackCount() {
        return videoTracks.size();
    }

    public int audioTrackCount() {
        return audioTracks.size();
    }

    public NvsVideoTrack getVideoTrackByIndex(int index) {
        return index >= 0 && index < videoTracks.size() ? videoTracks.get(index) : null;
    }

    public NvsAudioTrack getAudioTrackByIndex(int index) {
        return index >= 0 && index < audioTracks.size() ? audioTracks.get(index) : null;
    }

    public boolean removeAudioTrack(int index) {
        if (index < 0 || index >= audioTracks.size()) {
            return false;
        }
        audioTracks.remove(index).removeAllClips();
        return true;
    }

    /** End point for an item starting at inPoint: a negative duration means "to the timeline's end". */
    private long endOf(long inPoint, long duration) {
        return duration >= 0 ? inPoint + duration : Math.max(inPoint, getDuration());
    }

    // Captions, kept in the order of their in points.

    public NvsTimelineCaption addCaption(String text, long inPoint, long duration, String captionStylePackageId) {
        if (inPoint < 0) {
            return null;
        }
        NvsTimelineCaption caption = new NvsTimelineCaption(inPoint, endOf(inPoint, duration), 0);
        caption.setCaptionStylePackageId(captionStylePackageId);
        caption.setText(text);
        captions.add(caption);
        captions.sort(Comparator.comparingLong(NvsTimelineCaption::getInPoint));
        return caption;
    }

    public NvsTimelineCaption getFirstCaption() {
        return captions.isEmpty() ? null : captions.get(0);
    }

    public NvsTimelineCaption getNextCaption(NvsTimelineCaption caption) {
        int index = captions.indexOf(caption);
        return index >= 0 && index + 1 < captions.size() ? captions.get(index + 1) : null;
    }

    /** Removes the caption and returns the one that followed it. */
    public NvsTimelineCaption removeCaption(NvsTimelineCaption caption) {
        NvsTimelineCaption next = getNextCaption(caption);
        captions.remove(caption);
        return next;
    }

    /** Captions shown at a position, topmost (highest z value) first. */
    public List<NvsTimelineCaption> getCaptionsByTimelinePosition(long position) {
        List<NvsTimelineCaption> out = new ArrayList<>();
        for (NvsTimelineCaption caption : captions) {
            if (position >= caption.inPoint && position < caption.outPoint) {
                out.add(caption);
            }
        }
        out.sort((a, b) -> Float.compare(b.getZValue(), a.getZValue()));
        return out;
    }

    // Stickers, kept in the order of their in points.

    public NvsTimelineAnimatedSticker addAnimatedSticker(long inPoint, long duration, String packageId) {
        if (inPoint < 0 || packageId == null || packageId.isEmpty()) {
            return null;
        }
        NvsSize size = stickerSize(this, null);
        return addSticker(inPoint, duration, packageId, size.width, size.height);
    }

    /** A sticker from a package that shows the app's own picture. */
    public NvsTimelineAnimatedSticker addCustomAnimatedSticker(long inPoint, long duration, String packageId,
                                                               String customImagePath) {
        if (inPoint < 0 || packageId == null || packageId.isEmpty()) {
            return null;
        }
        NvsSize size = stickerSize(this, customImagePath);
        return addSticker(inPoint, duration, packageId, size.width, size.height);
    }

    /**
     * Size of a sticker: that of its picture when it can be read, else (the package's frames not
     * being decoded here) a square a quarter of the timeline picture's short side.
     */
    static NvsSize stickerSize(NvsTimeline timeline, String imagePath) {
        if (imagePath != null) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = NvsAVFileInfo.open(timeline.context, imagePath)) {
                BitmapFactory.decodeStream(in, null, bounds);
            } catch (IOException e) {
                bounds.outWidth = 0;
            }
            if (bounds.outWidth > 0 && bounds.outHeight > 0) {
                return new NvsSize(bounds.outWidth, bounds.outHeight);
            }
        }
        int side = Math.min(timeline.videoRes.imageWidth, timeline.videoRes.imageHeight) / 4;
        return new NvsSize(side, side);
    }

    private NvsTimelineAnimatedSticker addSticker(long inPoint, long duration, String packageId, float width, float height) {
        NvsTimelineAnimatedSticker sticker = new NvsTimelineAnimatedSticker(inPoint, endOf(inPoint, duration));
        sticker.init(packageId, width, height);
        stickers.add(sticker);
        stickers.sort(Comparator.comparingLong(NvsTimelineAnimatedSticker::getInPoint));
        return sticker;
    }

    public NvsTimelineAnimatedSticker getFirstAnimatedSticker() {
        return stickers.isEmpty() ? null : stickers.get(0);
    }

    public NvsTimelineAnimatedSticker getNextAnimatedSticker(NvsTimelineAnimatedSticker sticker) {
        int index = stickers.indexOf(sticker);
        return index >= 0 && index + 1 < stickers.size() ? stickers.get(index + 1) : null;
    }

    /** Removes the sticker and returns the one that followed it. */
    public NvsTimelineAnimatedSticker removeAnimatedSticker(NvsTimelineAnimatedSticker sticker) {
        NvsTimelineAnimatedSticker next = getNextAnimatedSticker(sticker);
        stickers.remove(sticker);
        return next;
    }

    /** Stickers shown at a position, topmost (highest z value) first. */
    public List<NvsTimelineAnimatedSticker> getAnimatedStickersByTimelinePosition(long position) {
        List<NvsTimelineAnimatedSticker> out = new ArrayList<>();
        for (NvsTimelineAnimatedSticker sticker : stickers) {
            if (position >= sticker.inPoint && position < sticker.outPoint) {
                out.add(sticker);
            }
        }
        out.sort((a, b) -> Float.compare(b.getZValue(), a.getZValue()));
        return out;
    }

    // Effects over the whole picture, kept in the order of their in points.

    public NvsTimelineVideoFx addBuiltinTimelineVideoFx(long inPoint, long duration, String fxName) {
        return addTimelineFx(new NvsTimelineVideoFx(fxName, null, inPoint, endOf(inPoint, duration)), fxName);
    }

    public NvsTimelineVideoFx addPackagedTimelineVideoFx(long inPoint, long duration, String packageId) {
        return addTimelineFx(new NvsTimelineVideoFx(null, packageId, inPoint, endOf(inPoint, duration)), packageId);
    }

    private NvsTimelineVideoFx addTimelineFx(NvsTimelineVideoFx fx, String name) {
        if (name == null || name.isEmpty() || fx.inPoint < 0) {
            return null;
        }
        timelineFxs.add(fx);
        timelineFxs.sort(Comparator.comparingLong(NvsTimelineVideoFx::getInPoint));
        return fx;
    }

    public NvsTimelineVideoFx getFirstTimelineVideoFx() {
        return timelineFxs.isEmpty() ? null : timelineFxs.get(0);
    }

    private NvsTimelineVideoFx getNextTimelineVideoFx(NvsTimelineVideoFx fx) {
        int index = timelineFxs.indexOf(fx);
        return index >= 0 && index + 1 < timelineFxs.size() ? timelineFxs.get(index + 1) : null;
    }

    /** Removes the effect and returns the one that followed it. */
    public NvsTimelineVideoFx removeTimelineVideoFx(NvsTimelineVideoFx fx) {
        NvsTimelineVideoFx next = getNextTimelineVideoFx(fx);
        timelineFxs.remove(fx);
        return next;
    }

    // Watermark and theme.

    /** Puts a picture over the whole timeline; false when the picture cannot be read. */
    public boolean addWatermark(String watermarkFilePath, int displayWidth, int displayHeight, float opacity,
                                int position, int marginX, int marginY) {
        if (!NvsAVFileInfo.readable(context, watermarkFilePath)) {
            return false;
        }
        watermarkPath = watermarkFilePath;
        return true;
    }

    public void deleteWatermark() {
        watermarkPath = null;
    }

    /** Applies an installed theme package; false when no such theme is installed. */
    public boolean applyTheme(String themePackageId) {
        if (!streamingContext.getAssetPackageManager().isInstalled(themePackageId)) {
            return false;
        }
        themeId = themePackageId;
        return true;
    }

    public void removeCurrentTheme() {
        themeId = null;
    }

    public void setThemeMusicVolumeGain(float left, float right) {
        themeMusicVolume = new NvsVolume(left, right);
    }

    public NvsVolume getThemeMusicVolumeGain() {
        return new NvsVolume(themeMusicVolume.leftVolume, themeMusicVolume.rightVolume);
    }
}
