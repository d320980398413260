/*
 * Keeps a list of CaptionInfo records in step with the captions on an NvsTimeline, and with
 * per-layer CaptionEditInfo entries in a shared map. A record and its timeline caption are matched
 * only by Z value. addCaption gives each new caption a Z one above the current highest and stores
 * it on both, and selection, update and removal later find the pair by comparing those values.
 * buildCaptionText produces the shown text, and applyCaptionStyle pushes the record's styling and
 * placement onto the timeline caption. applyCaptionStyle does nothing unless the two Z values
 * already match, so Z must be set first. Layer flags and padding live in layerMap, keyed by the
 * float Z value.
 */
package app.caption.edit;

import android.graphics.PointF;
import android.text.TextUtils;

import com.meicam.sdk.NvsColor;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineCaption;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.assets.CaptionInfo;

import app.collage.edit.CaptionEditInfo;
import app.trace.util.TraceHelper;
import app.util.AppUtilsKt;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import miui.common.log.LogRecorder;

public class CaptionController {
    /**
     * Records in the order they were added. A record's position here is unrelated to its Z value,
     * which is its only link to its timeline caption.
     */
    public List<CaptionInfo> captions = TraceHelper.newArrayList(23253);
    /**
     * Per-layer edit flags and padding keyed by the float Z value. The map is supplied by the
     * caller, so entries written here are seen by anyone holding the same map.
     */
    public Map<Float, CaptionEditInfo> layerMap;
    /**
     * Set from outside. getSelectedCaptionInfo maps it back to a record through its Z value
     * truncated to int.
     */
    public NvsTimelineCaption selectedCaption;
    public NvsTimeline timeline;

    public CaptionController(NvsTimeline timeline, Map<Float, CaptionEditInfo> layerMap) {
        this.timeline = timeline;
        this.layerMap = layerMap;
        AppMethodBeat.o(23253);
    }

    /**
     * Adds the record as a timeline caption, then registers it. The start is the record's in
     * point, and the length is the record's duration, or the whole timeline duration when that is
     * 0. If the timeline returns no caption, nothing is added to captions or layerMap.
     */
    public void addCaption(CaptionInfo info) {
        AppMethodBeat.i(23257);
        String captionText = buildCaptionText(info);
        long duration = this.timeline.getDuration();
        long point = 0;
        long inPoint = info.getInPoint() != 0 ? info.getInPoint() : 0L;
        if (info.getDuration() != 0) {
            point = info.getDuration();
        } else {
            point = duration;
        }
        String captionStyleUuid = info.getCaptionStyleUuid();
        NvsTimelineCaption timelineCaption = this.timeline.addCaption(captionText, inPoint, point, captionStyleUuid);
        if (timelineCaption == null) {
            AppMethodBeat.o(23257);
            return;
        }
        timelineCaption.setClipAffinityEnabled(false);
        timelineCaption.setAttachment("key_caption_type", info.getCaptionType());
        timelineCaption.setAttachment("key_caption_id", info.getCaptionId());
        // place the new caption one layer above every caption already on the timeline
        AppMethodBeat.i(23316);
        // The scan starts at 0, so negative Z values are ignored and the first caption on an empty
        // timeline gets Z 1. The loop also visits the caption just added. Example: existing
        // captions at 1, 2 and 3 give 4.
        float highestZValue = 0.0f;
        for (NvsTimelineCaption current = this.timeline.getFirstCaption(); current != null; current = this.timeline.getNextCaption(current)) {
            float zValue = current.getZValue();
            if (zValue > highestZValue) {
                highestZValue = zValue;
            }
        }
        float maxZValue = (float) (((double) highestZValue) + 1.0);
        AppMethodBeat.o(23316);
        // Z is stored on the record as an int and on the caption as a float. While every Z on the
        // timeline is a whole number, steps of 1.0 keep the two equal, which every later lookup
        // depends on.
        info.setCaptionZVal((int) maxZValue);
        timelineCaption.setZValue(maxZValue);
        // Must come after both Z assignments, because applyCaptionStyle returns without styling
        // when the caption's Z and the record's Z differ.
        applyCaptionStyle(timelineCaption, info, captionText, false);
        this.captions.add(info);
        updateLayerAlpha(info, maxZValue);
        updateLayerFlags(getOrCreateLayer(maxZValue), info);
        AppMethodBeat.o(23257);
    }

    /**
     * Linear scan for the first record whose stored Z equals zVal. Returns -1 when none matches,
     * which callers treat as no match.
     */
    public final int indexOfZValue(int zVal) {
        AppMethodBeat.i(23321);
        int size = this.captions.size();
        for (int i = 0; i < size; i++) {
            if (zVal == this.captions.get(i).getCaptionZVal()) {
                AppMethodBeat.o(23321);
                return i;
            }
        }
        AppMethodBeat.o(23321);
        return -1;
    }

    /**
     * Returns a new list of the records of the given type, in insertion order. It is empty when
     * none match.
     */
    public List<CaptionInfo> getCaptionsByType(int type) {
        List<CaptionInfo> newArrayList = TraceHelper.newArrayList(23336);
        for (CaptionInfo captionInfo : this.captions) {
            if (captionInfo.getCaptionType() == type) {
                newArrayList.add(captionInfo);
            }
        }
        AppMethodBeat.o(23336);
        return newArrayList;
    }

    /**
     * Returns null when nothing is selected, or when no record carries the selected caption's Z
     * truncated to int.
     */
    public CaptionInfo getSelectedCaptionInfo() {
        AppMethodBeat.i(23300);
        NvsTimelineCaption nvsTimelineCaption = this.selectedCaption;
        if (nvsTimelineCaption != null) {
            int index = indexOfZValue((int) nvsTimelineCaption.getZValue());
            if (index >= 0) {
                CaptionInfo info = this.captions.get(index);
                AppMethodBeat.o(23300);
                return info;
            }
            AppMethodBeat.o(23300);
            return null;
        }
        AppMethodBeat.o(23300);
        return null;
    }

    /**
     * Returns the first match in insertion order, or null.
     */
    public CaptionInfo getFirstCaptionByType(int type) {
        AppMethodBeat.i(23341);
        for (int i = 0; i < this.captions.size(); i++) {
            CaptionInfo captionInfo = this.captions.get(i);
            if (captionInfo.getCaptionType() == type) {
                AppMethodBeat.o(23341);
                return captionInfo;
            }
        }
        AppMethodBeat.o(23341);
        return null;
    }

    /**
     * Walks the timeline in its own order and returns the first caption whose float Z equals the
     * record's int Z. Returns null if none matches, which updateCaption logs.
     */
    public NvsTimelineCaption findTimelineCaption(CaptionInfo info) {
        AppMethodBeat.i(23328);
        for (NvsTimelineCaption nvsTimelineCaption = this.timeline.getFirstCaption(); nvsTimelineCaption != null; nvsTimelineCaption = this.timeline.getNextCaption(nvsTimelineCaption)) {
            if (nvsTimelineCaption.getZValue() == info.getCaptionZVal()) {
                AppMethodBeat.o(23328);
                return nvsTimelineCaption;
            }
        }
        AppMethodBeat.o(23328);
        return null;
    }

    /**
     * Creates the layer entry lazily and stores it in the shared map, so repeated calls for the
     * same Z return the same object.
     */
    public final CaptionEditInfo getOrCreateLayer(float zValue) {
        AppMethodBeat.i(23262);
        CaptionEditInfo captionEditInfo = this.layerMap.get(Float.valueOf(zValue));
        if (captionEditInfo == null) {
            captionEditInfo = new CaptionEditInfo();
            this.layerMap.put(Float.valueOf(zValue), captionEditInfo);
        }
        AppMethodBeat.o(23262);
        return captionEditInfo;
    }

    /**
     * A null caption is ignored. Otherwise the matching record is dropped, if there is one, and
     * then the caption is removed from the timeline.
     */
    public final void removeTimelineCaption(NvsTimelineCaption caption) {
        AppMethodBeat.i(23295);
        if (caption == null) {
            AppMethodBeat.o(23295);
            return;
        }
        int index = indexOfZValue((int) caption.getZValue());
        if (index >= 0) {
            this.captions.remove(index);
        }
        this.timeline.removeCaption(caption);
        AppMethodBeat.o(23295);
    }

    /**
     * Walks the timeline and removes captions whose type attachment equals type, going through
     * removeTimelineCaption so their records go too.
     */
    public void removeCaptionsByType(int type) {
        AppMethodBeat.i(23346);
        NvsTimelineCaption nextCaption = this.timeline.getFirstCaption();
        while (nextCaption != null) {
            Object attachment = nextCaption.getAttachment("key_caption_type");
            // Scanning stops at the first caption without a type attachment, so captions after it
            // are not examined.
            if (attachment == null) {
                break;
            }
            int captionType = ((Integer) attachment).intValue();
            // The successor is read before removal, since afterwards the walk would have to start
            // from a caption no longer on the timeline.
            NvsTimelineCaption nvsTimelineCaption = this.timeline.getNextCaption(nextCaption);
            if (captionType == type) {
                removeTimelineCaption(nextCaption);
            }
            nextCaption = nvsTimelineCaption;
        }
        AppMethodBeat.o(23346);
    }

    /**
     * Re-applies text and style to the record's existing timeline caption, found by Z. The update
     * path leaves the style package and the font as they were set when the caption was added.
     */
    public void updateCaption(CaptionInfo data) {
        AppMethodBeat.i(23267);
        NvsTimelineCaption caption = findTimelineCaption(data);
        if (caption == null) {
            LogRecorder.d(6, "CaptionController", "caption not exist");
            AppMethodBeat.o(23267);
            return;
        }
        AppMethodBeat.i(23269);
        String captionText = buildCaptionText(data);
        caption.setText(captionText);
        applyCaptionStyle(caption, data, captionText, true);
        updateLayerAlpha(data, caption.getZValue());
        AppMethodBeat.o(23269);
        AppMethodBeat.o(23267);
    }

    /**
     * Settings that change size come before any bounding-box measurement below, because lyrics,
     * quote and collage placement read the caption's current vertices.
     */
    public final void applyCaptionStyle(NvsTimelineCaption caption, CaptionInfo info, String finalText, boolean isUpdate) {
        AppMethodBeat.i(23279);
        if (((int) caption.getZValue()) != info.getCaptionZVal()) {
            AppMethodBeat.o(23279);
            return;
        }
        if (!isUpdate) {
            caption.applyCaptionStyle(info.getCaptionStyleUuid());
        }
        // Alignment is overwritten with 1 on the record before being read, so whatever alignment
        // the record carried is replaced each time.
        info.setAlignVal(1);
        int alignVal = info.getAlignVal();
        if (alignVal >= 0) {
            caption.setTextAlignment(alignVal);
        }
        // Colour is applied only when the user picked one. The stored alpha is a percentage, so 80
        // becomes 0.8. A colour string that fails to parse leaves the caption's colour unchanged.
        if (info.isColorUserSelect()) {
            NvsColor textColor = AppUtilsKt.parseNvsColor(info.getCaptionColor());
            if (textColor != null) {
                textColor.a = info.getCaptionColorAlpha() / 100.0f;
                caption.setTextColor(textColor);
            }
        }
        // Font sizes by kind: date 96; week 72; location, hashtag or mention 72 when the built
        // text is at most 15 characters. Otherwise the record's size is used, or 48 if that is
        // negative. The length counts the added prefix: 'summertrip' becomes '#summertrip', 11
        // characters, so 72.
        if (info.isDate()) {
            caption.setFontSize(96.0f);
        } else if (info.isWeek()) {
            caption.setFontSize(72.0f);
        } else if ((info.isLocation() || info.isHashtag() || info.isMention()) && finalText.length() <= 15) {
            caption.setFontSize(72.0f);
        } else {
            float fontSize = info.getCaptionSize();
            if (fontSize >= 0.0f) {
                caption.setFontSize(fontSize);
            } else {
                caption.setFontSize(48.0f);
            }
        }
        float scaleX = info.getScaleFactorX();
        float scaleY = info.getScaleFactorY();
        caption.setScaleX(scaleX);
        caption.setScaleY(scaleY);
        caption.setRotationZ(info.getRotation());
        boolean hasOutline = info.isHasOutline();
        // The outline flag is always set. Colour and width follow only if the outline colour
        // parses.
        caption.setDrawOutline(hasOutline);
        if (hasOutline) {
            NvsColor outlineColor = AppUtilsKt.parseNvsColor(info.getOutlineColor());
            if (outlineColor != null) {
                outlineColor.a = info.getOutlineColorAlpha() / 100.0f;
                caption.setOutlineColor(outlineColor);
                caption.setOutlineWidth(info.getOutlineWidth());
            }
        }
        // The font is set from a file path only when adding, and only for a non-empty path.
        if (!isUpdate) {
            String captionFont = info.getCaptionFont();
            if (!TextUtils.isEmpty(captionFont)) {
                caption.setFontByFilePath(captionFont);
            }
        }
        caption.setBold(info.isBold());
        caption.setItalic(info.isItalic());
        // A lyrics or quote caption without a style package is forced to draw a shadow, and the
        // flag is written back to the record.
        if (info.isLyricsOrQuote() && TextUtils.isEmpty(info.getCaptionStyleUuid())) {
            info.setShadow(true);
        }
        boolean isShadow = info.isShadow();
        caption.setDrawShadow(isShadow);
        if (isShadow) {
            // The shadow is a fixed offset of 0, -2 in black at 0.3 alpha. The record supplies
            // only the on/off flag.
            PointF pointF = new PointF(0.0f, -2.0f);
            NvsColor nvsColor = new NvsColor(0.0f, 0.0f, 0.0f, 0.3f);
            caption.setShadowOffset(pointF);
            caption.setShadowColor(nvsColor);
        }
        if (info.isLyricsOrQuote()) {
            AppMethodBeat.i(23361);
            List<PointF> boundingRectangleVertices = caption.getBoundingRectangleVertices();
            // After the sort, index 0 holds the vertex with the smallest y and index 3 the one
            // with the largest y.
            Collections.sort(boundingRectangleVertices, new VerticalOrderComparator());
            // Target y = -(imageHeight/2 in integer division) + half the text height + 17% of
            // imageHeight. Example: imageHeight 1920 and text height 100 give -960 + 50 + 326.4 =
            // -583.6. Only the record is updated here; the caption gets the value in the
            // non-collage branch at the end.
            float f = -(this.timeline.getVideoRes().imageHeight / 2);
            float textHeight = (boundingRectangleVertices.get(3).y - boundingRectangleVertices.get(0).y) / 2.0f;
            float f2 = this.timeline.getVideoRes().imageHeight * 0.17f;
            PointF pointF2 = new PointF(0.0f, f + textHeight + f2);
            info.setTranslation(pointF2);
            AppMethodBeat.o(23361);
        }
        // For collage text, each gravity bit recomputes one axis of the translation from the
        // caption's current vertices and the image size, and then the record's x and y offsets are
        // added. With no bit set, the offsets are added to the stored translation, or to 0, 0.
        if (info.isCollageText()) {
            int collageTextGravity = info.getCollageTextAlign();
            int collageTextOffsetX = info.getCollageTextXOffset();
            int collageTextOffsetY = info.getCollageTextYOffset();
            PointF translation = info.getTranslation();
            if (translation == null) {
                translation = new PointF();
            }
            // Bit 1: x = -(imageWidth/2) - smallest vertex x. Width 1080 and smallest x -200 give
            // -340.
            if ((collageTextGravity & 1) != 0) {
                AppMethodBeat.i(23377);
                List<PointF> boundingBox = caption.getBoundingRectangleVertices();
                if (boundingBox == null || boundingBox.size() < 4) {
                    AppMethodBeat.o(23377);
                } else {
                    Collections.sort(boundingBox, new HorizontalOrderComparator());
                    float leftOffset = -(this.timeline.getVideoRes().imageWidth / 2);
                    translation.x = leftOffset - boundingBox.get(0).x;
                    AppMethodBeat.o(23377);
                }
            }
            // Bit 2: x = imageWidth/2 - largest vertex x. Width 1080 and largest x 200 give 340.
            // When both bits are set, this result replaces bit 1's.
            if ((collageTextGravity & 2) != 0) {
                AppMethodBeat.i(23382);
                List<PointF> boundingBox2 = caption.getBoundingRectangleVertices();
                if (boundingBox2 == null || boundingBox2.size() < 4) {
                    AppMethodBeat.o(23382);
                } else {
                    Collections.sort(boundingBox2, new HorizontalOrderComparator());
                    translation.x = (this.timeline.getVideoRes().imageWidth / 2) - boundingBox2.get(3).x;
                    AppMethodBeat.o(23382);
                }
            }
            // Bit 4: y = imageHeight/2 - smallest y - box height. Height 1920 with y from -50 to
            // 50 gives 960 + 50 - 100 = 910.
            if ((collageTextGravity & 4) != 0) {
                AppMethodBeat.i(23367);
                List<PointF> boundingBox3 = caption.getBoundingRectangleVertices();
                if (boundingBox3 == null || boundingBox3.size() < 4) {
                    AppMethodBeat.o(23367);
                } else {
                    Collections.sort(boundingBox3, new VerticalOrderComparator());
                    float captionHeight = boundingBox3.get(3).y - boundingBox3.get(0).y;
                    translation.y = ((this.timeline.getVideoRes().imageHeight / 2) - boundingBox3.get(0).y) - captionHeight;
                    AppMethodBeat.o(23367);
                }
            }
            // Bit 8: y = -(imageHeight/2 + largest y - box height). The same box gives -910,
            // replacing bit 4's result when both are set.
            if ((collageTextGravity & 8) != 0) {
                AppMethodBeat.i(23372);
                List<PointF> boundingBox4 = caption.getBoundingRectangleVertices();
                Collections.sort(boundingBox4, new VerticalOrderComparator());
                float captionHeight2 = boundingBox4.get(3).y - boundingBox4.get(0).y;
                translation.y = -(((this.timeline.getVideoRes().imageHeight / 2) + boundingBox4.get(3).y) - captionHeight2);
                AppMethodBeat.o(23372);
            }
            translation.x += collageTextOffsetX;
            translation.y += collageTextOffsetY;
            caption.setCaptionTranslation(translation);
        } else {
            // Other captions, including lyrics and quotes placed above, take the record's
            // translation as is. Without one, the caption keeps its current translation.
            PointF translation2 = info.getTranslation();
            if (translation2 != null) {
                caption.setCaptionTranslation(translation2);
            }
        }
        AppMethodBeat.o(23279);
    }

    /**
     * Orders points by ascending y. The difference is truncated to int, so points less than 1
     * apart compare as equal: 0.4 against 0.9 gives 0.
     */
    public static class VerticalOrderComparator implements Comparator {
        @Override // java.util.Comparator
        public int compare(Object o1, Object o2) {
            AppMethodBeat.i(23274);
            PointF pointF = (PointF) o1;
            PointF pointF2 = (PointF) o2;
            int result = (int) (pointF.y - pointF2.y);
            AppMethodBeat.o(23274);
            return result;
        }
    }

    /**
     * Orders points by ascending x, with the same truncation to int.
     */
    public static class HorizontalOrderComparator implements Comparator {
        @Override // java.util.Comparator
        public int compare(Object o1, Object o2) {
            AppMethodBeat.i(23270);
            PointF pointF = (PointF) o1;
            PointF pointF2 = (PointF) o2;
            int result = (int) (pointF.x - pointF2.x);
            AppMethodBeat.o(23270);
            return result;
        }
    }

    /**
     * Week and date layers cannot be edited, and lyrics, quote and collage layers cannot be
     * selected. All other layers get both flags true.
     */
    public void updateLayerFlags(CaptionEditInfo layer, CaptionInfo captionInfo) {
        AppMethodBeat.i(23265);
        boolean selectable = true;
        layer.canEdit = (captionInfo.isWeek() || captionInfo.isDate()) ? false : true;
        if (captionInfo.isLyricsOrQuote() || captionInfo.isCollageText()) {
            selectable = false;
        }
        layer.canSelect = selectable;
        AppMethodBeat.o(23265);
    }

    /**
     * Sets the layer's paddingLeftScale to 0.2 for location captions and to 0 for all others,
     * creating the layer if needed.
     */
    public final void updateLayerAlpha(CaptionInfo captionInfo, float zval) {
        AppMethodBeat.i(23272);
        if (captionInfo.isLocation()) {
            getOrCreateLayer(zval).paddingLeftScale = 0.2f;
        } else {
            getOrCreateLayer(zval).paddingLeftScale = 0.0f;
        }
        AppMethodBeat.o(23272);
    }

    /**
     * Hashtag and mention text gets a '#' or '@' prefix. Lyrics, quote and plain text longer than
     * 25 characters is wrapped at spaces. Anything else is returned unchanged.
     */
    public final String buildCaptionText(CaptionInfo captionInfo) {
        AppMethodBeat.i(23283);
        String text = captionInfo.getText();
        if (captionInfo.isHashtag()) {
            text = TraceHelper.concatTwo("#", text);
        } else if (captionInfo.isMention()) {
            text = TraceHelper.concatTwo("@", text);
        } else if (captionInfo.isLyrics() || captionInfo.isQuote() || captionInfo.isText()) {
            if (TextUtils.isEmpty(text)) {
                AppMethodBeat.o(23283);
                return text;
            }
            // wrap long text word by word into lines shorter than 25 characters
            if (text.length() > 25) {
                // Text with no space to break at is returned as is, however long.
                String[] words = text.split(" ");
                if (words.length <= 1) {
                    AppMethodBeat.o(23283);
                    return text;
                }
                StringBuilder sb = new StringBuilder();
                StringBuilder builder = null;
                for (int i = 0; i < words.length; i++) {
                    String str = words[i];
                    if (builder == null) {
                        builder = new StringBuilder(str);
                    } else {
                        // A word joins the current line while line + space + word stays under 25,
                        // so a line of several words never exceeds 24 characters; a single longer
                        // word still gets a line of its own. Example: 'the quick brown fox jumps
                        // over lazy dogs' (40) becomes 'the quick brown fox' and 'jumps over lazy
                        // dogs'.
                        if (str.length() + builder.length() + 1 < 25) {
                            builder.append(" ");
                            builder.append(words[i]);
                        } else {
                            sb.append(builder);
                            sb.append("\n");
                            builder = new StringBuilder(str);
                        }
                    }
                    // The last line is appended here, because inside the loop a line is only
                    // appended when a later word does not fit.
                    if (i == words.length - 1) {
                        sb.append(builder);
                    }
                }
                String string = sb.toString();
                AppMethodBeat.o(23283);
                return string;
            }
            AppMethodBeat.o(23283);
            return text;
        }
        AppMethodBeat.o(23283);
        return text;
    }
}
