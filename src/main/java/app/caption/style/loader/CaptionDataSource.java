/*
 * Contract for a caption source that holds CaptionInfo entries. Callers can add, append, replace,
 * update, remove by index or clear entries, select or deselect one, check membership, fetch a list
 * for an int type, set a loading flag, or refresh.
 */
package app.caption.style.loader;

import com.alnevia.video.upload.effects.assets.CaptionInfo;

import java.util.List;

public interface CaptionDataSource {

    void addCaption(CaptionInfo captionInfo);

    void appendCaptions(List<CaptionInfo> captions);

    void clearCaptions();

    void deselectCaption(CaptionInfo caption);

    List<CaptionInfo> getCaptions(int type);

    boolean hasCaption(CaptionInfo caption);

    void refresh();

    void removeCaptionAt(int index);

    void selectCaption(CaptionInfo info);

    void setCaptions(List<CaptionInfo> captions);

    void setLoading(boolean loading);

    void updateCaption(CaptionInfo info);
}
