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
}
