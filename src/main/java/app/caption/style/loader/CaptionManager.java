package app.caption.style.loader;

import android.graphics.PointF;
import android.text.TextUtils;

import com.meicam.sdk.NvsColor;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineCaption;
import com.alnevia.video.upload.effects.assets.CaptionInfo;

import app.video.effects.ui.CaptionEditInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the captions of one preview timeline: the CaptionInfo list that is saved with the draft,
 * the edit flags of each caption keyed by its z value, and the caption currently selected. Timeline
 * captions are matched to their CaptionInfo by z value.
 */
public class CaptionManager {
    public NvsTimeline timeline;
    public final List<CaptionInfo> captionInfoList = new ArrayList<>();
    public final Map<Float, CaptionEditInfo> captionEditInfoMap = new HashMap<>();
    public CaptionInfo currentCaptionInfo;

    public CaptionManager(NvsTimeline timeline) {
        this.timeline = timeline;
    }

    private NvsTimelineCaption selectedCaption;

    /** The timeline caption selected on the preview. */
    public NvsTimelineCaption getCaption() {
        return selectedCaption;
    }

    /** Selects a timeline caption; its info becomes the current caption info. */
    public void setCaption(NvsTimelineCaption caption) {
        this.selectedCaption = caption;
        this.currentCaptionInfo = getCaptionInfo(caption);
    }

    public CaptionInfo getCurrentCaptionInfo() {
        return currentCaptionInfo;
    }

    /** Text-like captions can be edited; stickers are only moved. Every caption can be selected. */
    public void initCaptionEditInfo(CaptionEditInfo editInfo, CaptionInfo info) {
        editInfo.setCanSelect(true);
        editInfo.setCanEdit(info != null && !info.isSticker());
    }

    /** The timeline caption drawn for the info (same z value), or null. */
    public NvsTimelineCaption getNvsCaptionByCaptionInfo(CaptionInfo info) {
        if (info == null || timeline == null)
            return null;
        NvsTimelineCaption caption = timeline.getFirstCaption();
        while (caption != null) {
            if (caption.getZValue() == info.getZValue())
                return caption;
            caption = timeline.getNextCaption(caption);
        }
        return null;
    }

    public NvsTimelineCaption findCaption(CaptionInfo info) {
        return getNvsCaptionByCaptionInfo(info);
    }

    /** The info of a timeline caption (same z value), or null. */
    public CaptionInfo getCaptionInfo(NvsTimelineCaption caption) {
        if (caption == null)
            return null;
        for (CaptionInfo info : captionInfoList) {
            if (info.getZValue() == caption.getZValue())
                return info;
        }
        return null;
    }

    /** All captions of the type (1 lyrics, 2 quote …), in the order they were added. */
    public List<CaptionInfo> getCaptions(int type) {
        List<CaptionInfo> result = new ArrayList<>();
        for (CaptionInfo info : captionInfoList) {
            if (info.getCaptionType() == type)
                result.add(info);
        }
        return result;
    }

    /** The first caption of the type, or null. */
    public CaptionInfo getCaptionAt(int type) {
        for (CaptionInfo info : captionInfoList) {
            if (info.getCaptionType() == type)
                return info;
        }
        return null;
    }

    public CaptionInfo getCaptionByType(int type) {
        return getCaptionAt(type);
    }

    /** The timeline caption of the info, added to the timeline first when it is not there yet. */
    public NvsTimelineCaption createCaption(CaptionInfo info) {
        NvsTimelineCaption caption = getNvsCaptionByCaptionInfo(info);
        return caption != null ? caption : addCaption(info);
    }

    /**
     * Adds the info to the timeline above every caption there, and to the list and the edit map.
     * Returns null when there is no timeline or the engine refuses the caption.
     */
    public NvsTimelineCaption addCaption(CaptionInfo info) {
        if (info == null || timeline == null)
            return null;
        NvsTimelineCaption caption = timeline.addCaption(info.getText() == null ? "" : info.getText(), info.getInPoint(),
                info.getDuration(), info.getCaptionStyleUuid());
        if (caption == null)
            return null;
        float maxZ = 0f;
        NvsTimelineCaption current = timeline.getFirstCaption();
        while (current != null) {
            if (current != caption && current.getZValue() > maxZ)
                maxZ = current.getZValue();
            current = timeline.getNextCaption(current);
        }
        caption.setZValue(maxZ + 1f);
        info.setZValue(caption.getZValue());
        if (!TextUtils.isEmpty(info.getCaptionColor())) {
            int color = android.graphics.Color.parseColor(info.getCaptionColor());
            caption.setTextColor(new NvsColor(android.graphics.Color.red(color) / 255f,
                    android.graphics.Color.green(color) / 255f, android.graphics.Color.blue(color) / 255f,
                    android.graphics.Color.alpha(color) / 255f));
        }
        if (!TextUtils.isEmpty(info.getCaptionFont()))
            caption.setFontByFilePath(info.getCaptionFont());
        if (info.getFontSize() > 0f)
            caption.setFontSize(info.getFontSize());
        if (info.getRotationZ() != 0f)
            caption.setRotationZ(info.getRotationZ());
        PointF translation = info.getTranslation();
        if (translation != null)
            caption.setCaptionTranslation(translation);
        caption.setAttachment("key_caption_type", info.getCaptionType());
        caption.setAttachment("key_caption_id", info.getCaptionId());
        if (!captionInfoList.contains(info))
            captionInfoList.add(info);
        CaptionEditInfo editInfo = new CaptionEditInfo();
        initCaptionEditInfo(editInfo, info);
        captionEditInfoMap.put(caption.getZValue(), editInfo);
        return caption;
    }

    /** Removes a timeline caption with its info and edit flags. */
    public void removeCaption(NvsTimelineCaption caption) {
        if (caption == null || timeline == null)
            return;
        CaptionInfo info = getCaptionInfo(caption);
        if (info != null) {
            captionInfoList.remove(info);
            if (info == currentCaptionInfo)
                currentCaptionInfo = null;
        }
        if (caption == selectedCaption) {
            selectedCaption = null;
        }
        captionEditInfoMap.remove(caption.getZValue());
        timeline.removeCaption(caption);
    }

    /** Removes every caption of the type (for example the lyrics when the music goes). */
    public void removeCaptions(int type) {
        for (CaptionInfo info : getCaptions(type))
            removeCaption(getNvsCaptionByCaptionInfo(info));
        for (CaptionInfo info : getCaptions(type))
            captionInfoList.remove(info);
    }
}
