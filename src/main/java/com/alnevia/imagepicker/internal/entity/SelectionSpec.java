package com.alnevia.imagepicker.internal.entity;

import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The one shared setup of the media picker now open: how the grid looks and what may be picked,
 * where the picker was opened from (for reports), and, for a collage, the cells being filled.
 * Screens that open the picker write it; the picker screens read it.
 */
public final class SelectionSpec {
    private static final SelectionSpec INSTANCE = new SelectionSpec();

    /** Set once a screen has set the picker up for its open; a picker opened without it closes. */
    public boolean enabled;

    // The grid.
    public int spanCount = 3;
    public boolean allowCapture;
    public boolean allowVideoCapture;
    /** Selects the first item of the first load on its own. */
    public boolean autoSelectFirst;
    /** Set when the selection changed elsewhere and the grid must refresh on its next load. */
    public boolean pendingUpdate;
    /** The random pick fills items (true) or images (false). */
    public boolean randomByItem;
    /** A tap on an unchecked item picks it at once, with no multi-selection. */
    public boolean directPick;
    /** When the selection is full, a new pick replaces the oldest one. */
    public boolean replaceWhenFull;
    public int maxSelectable = 1;

    // The collage cell list.
    public boolean editMode;
    public boolean cropEnabled = true;
    public String statsFrom;
    public String statsId;
    public String statsType;
    public String statsExtra;

    // Where the picker was opened from.
    public String pageName;
    public String fromPage;
    public String source;
    public String sourceId;
    public String selectType;
    public String feature;
    public String channel;
    public String defaultChannel;
    public String contentTemplate;

    // A collage being filled.
    public List<VideoGarviRoParser.Item> cropItems = new ArrayList<>();
    public List<VideoGarviRoParser.Item> selectedItems = cropItems;
    /** Rebuilds the cells from the picked items instead of filling the existing ones. */
    public boolean rebuild;
    /** Recommended image url -> the local file it was saved to. */
    public Map<String, String> recommendCacheList = new HashMap<>();
    /** Whether recommended images show their selection check box. */
    public boolean selectionEnabled = true;
    /** The same map under the name the recommend adapter reads. */
    public Map<String, String> imageUriCache = recommendCacheList;

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSelectType() {
        return selectType;
    }

    public String getStatsType() {
        return statsType;
    }

    public String getFeature() {
        return feature;
    }

    /** Limits the picker's loaders to these types; null or empty allows every type. */
    public java.util.Set<app.core.picker.MimeType> mimeTypeSet;

    // The image picker's setup (MatisseRouterActivity writes it for each open).
    public boolean mimeTypeExclusive = true;
    /** Only the media types asked for: the image picker then has no video tab. */
    public boolean showSingleMediaType;
    /** The screen orientation the picker asks for; -1 keeps the one the system picks. */
    public int orientation = -1;
    public boolean countable;
    public boolean showPreview = true;
    public app.core.picker.config.entity.CaptureStrategy captureStrategy;
    public float thumbnailScale = 0.5f;
    public boolean showToolbar = true;
    public boolean allowGif = true;
    public boolean originalEnable;
    public int minimumSize;
    /** Where the image picker was opened from, for its reports. */
    public String sourceTag = "";
    public String objectKey = "";
    public String sourceType = "local";
    public boolean enableCrop;
    public boolean showZoomView;
    public boolean saveToAlbum;
    public boolean fromCamera;
    public boolean keepSelection;
    public List<String> filters = new ArrayList<>();
    public long videoDurationLimit;
    public boolean singleSelect;

    // The image picker filling a collage's cells (cropItems).
    /** Each picked image adds a cell (up to the picker's limit), instead of filling the given ones. */
    public boolean isCollageMode;
    /** Cells may be added and removed, not only filled and cleared. */
    public boolean dynamicCount;
    /** The last cell may be removed too. */
    public boolean allowEmpty;
    /** The cell that the next pick fills; -1 for none. */
    public int cropIndex = -1;
    public String collageKey;
    public String selectChannel;
    /** The cells under the name the photo video's apply reads. */
    public List<VideoGarviRoParser.Item> collageItems = cropItems;
}
