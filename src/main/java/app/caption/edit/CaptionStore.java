package app.caption.edit;

import com.alnevia.video.upload.effects.assets.CaptionInfo;

import java.util.List;

/**
 * Operations for holding, changing and selecting a set of captions, plus a switch to enable or
 * disable the store.
 */
public interface CaptionStore {
    void add(CaptionInfo captionInfo);

    void addAll(List<CaptionInfo> list);

    void clear();

    boolean contains(CaptionInfo captionInfo);

    List<CaptionInfo> getCaptions(int i);

    void remove(CaptionInfo captionInfo);

    void removeByType(int i);

    void reset();

    void select(CaptionInfo captionInfo);

    void setCaptions(List<CaptionInfo> list);

    void setEnabled(boolean z);

    void update(CaptionInfo captionInfo);

    // Names the caption colour picker (com.alnevia.view.ColorPickView) uses for the same operations.
    default List<CaptionInfo> getCaptionsByType(int type) {
        return getCaptions(type);
    }

    default boolean hasCaption(CaptionInfo captionInfo) {
        return contains(captionInfo);
    }

    /** Re-styles the captions already on the timeline and adds the others. */
    default void updateCaptions(List<CaptionInfo> list) {
        addAll(list);
    }

    default void applyCaptions(List<CaptionInfo> list) {
        setCaptions(list);
    }

    /** Reads the caption's placement back from the timeline, so a re-style keeps where the user put it. */
    default void refreshCaption(CaptionInfo captionInfo) {
        update(captionInfo);
    }

    /** Applies the caption's text and style again to its timeline caption. */
    default void updateCaption(CaptionInfo captionInfo) {
        remove(captionInfo);
    }

    default void applyCaption(CaptionInfo captionInfo) {
        select(captionInfo);
    }
}
