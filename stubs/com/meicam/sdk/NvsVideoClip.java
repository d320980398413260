// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// a clip on a video track, with its own effects, an extra rotation (quarter turns) and a
// background colour for the area the picture does not cover.
package com.meicam.sdk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NvsVideoClip extends NvsClip {
    private final List<NvsVideoFx> fxs = new ArrayList<>();
    private int extraVideoRotation;
    private NvsColor sourceBackgroundColor = new NvsColor(0f, 0f, 0f, 1f);
    private float pan;
    private float scan;
    private int imageMotionMode;
    private boolean imageMotionAnimationEnabled;
    private final List<NvsCaption> captions = new ArrayList<>();
    private final List<NvsAnimatedSticker> stickers = new ArrayList<>();

    NvsVideoClip(String filePath, long trimIn, long trimOut) {
        super(filePath, trimIn, trimOut);
    }

    public NvsVideoFx appendBuiltinFx(String fxName) {
        NvsVideoFx fx = new NvsVideoFx(fxName, null);
        fxs.add(fx);
        return fx;
    }

    /** Like appendBuiltinFx, for effects applied to the clip's raw (unscaled) picture. */
    public NvsVideoFx appendRawBuiltinFx(String fxName) {
        return appendBuiltinFx(fxName);
    }

    public NvsVideoFx appendPackagedFx(String packageId) {
        if (packageId == null || packageId.isEmpty()) {
            return null;
        }
        NvsVideoFx fx = new NvsVideoFx(null, packageId);
        fxs.add(fx);
        return fx;
    }

    public int getFxCount() {
        return fxs.size();
    }

    public NvsVideoFx getFxByIndex(int index) {
        return index >= 0 && index < fxs.size() ? fxs.get(index) : null;
    }

    public boolean removeFx(int index) {
        if (index < 0 || index >= fxs.size()) {
            return false;
        }
        fxs.remove(index);
        return true;
    }

    /** Extra rotation in quarter turns (0 to 3, see NvsVideoStreamInfo). */
    public void setExtraVideoRotation(int rotation) {
        extraVideoRotation = ((rotation % 4) + 4) % 4;
    }

    public int getExtraVideoRotation() {
        return extraVideoRotation;
    }

    /**
     * Frames a picture whose shape differs from the timeline's: pan moves it (-1 to 1) and scan
     * sets how far it fills the frame (0 fits the whole picture, 1 fills the frame).
     */
    public void setPanAndScan(float pan, float scan) {
        this.pan = pan;
        this.scan = scan;
    }

    public void setSourceBackgroundColor(NvsColor color) {
        sourceBackgroundColor = color;
    }

    /** How a still picture moves over its clip (pan and zoom modes); 0 is still. */
    public void setImageMotionMode(int mode) {
        imageMotionMode = mode;
    }

    public int getImageMotionMode() {
        return imageMotionMode;
    }

    public void setImageMotionAnimationEnabled(boolean enabled) {
        imageMotionAnimationEnabled = enabled;
    }

    /** A caption shown over this clip only (times relative to the clip; a negative duration is "to its end"). */
    public NvsCaption addCaption(String text, long inPoint, long duration, String captionStylePackageId) {
        NvsCaption caption = new NvsCaption();
        caption.setCaptionStylePackageId(captionStylePackageId);
        caption.setText(text);
        captions.add(caption);
        return caption;
    }

    /** A sticker over this clip only that shows the app's own picture. */
    public NvsAnimatedSticker addCustomAnimatedSticker(long inPoint, long duration, String packageId,
                                                           String customImagePath) {
        if (packageId == null || packageId.isEmpty()) {
            return null;
        }
        NvsAnimatedSticker sticker = new NvsAnimatedSticker();
        NvsSize size = track != null ? NvsTimeline.stickerSize(track.timeline, customImagePath) : new NvsSize(0, 0);
        sticker.init(packageId, size.width, size.height);
        stickers.add(sticker);
        return sticker;
    }

    /** Points the clip at another file, keeping its trims and place; false if the file is unusable. */
    public boolean changeFilePath(String newFilePath) {
        if (newFilePath == null || !new File(newFilePath).exists()) {
            return false;
        }
        filePath = newFilePath;
        return true;
    }

    /** Slides the trimmed stretch within the file by offset microseconds, keeping its length. */
    public void moveTrimPoint(long offset) {
        long shift = Math.max(offset, -trimIn);
        trimIn += shift;
        trimOut += shift;
    }
}
