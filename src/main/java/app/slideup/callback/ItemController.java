/*
 * Contract between an item view and its host. Through it the view reads the host's state (liked,
 * playing, count, id, titles, ad callback and ad manager) and reports the user's actions. Most
 * action methods take the item's position and document id. getInfo and getPlayerState are used by
 * ShareCallback to gate and open shared items.
 */
package app.slideup.callback;

import app.ui.state.item.ConditionItem;
import app.ui.state.item.ContentItem;
import app.ui.state.item.HeaderItem;
import app.ad.slide.AdViewCallback;
import app.ad.tracking.DownloadAdManager;

public interface ItemController {
    AdViewCallback getInfo();

    DownloadAdManager getPlayerState();

    String getTitle2();

    boolean isLiked();

    boolean isPlaying();

    void onClick2(ContentItem contentItem);

    void onCommentAction(int position, String docId);

    void onDownloadAction(int position, String docId, String rerankType);

    void onEvent(HeaderItem headerItem);

    void onFollowAction(int position, String docId);

    void onReportAction(int position, String docId, String clickPosition);

    void onTitleChange(String toolsKey);

    String getId();

    void onAction(ConditionItem conditionItem);

    void onReset();

    void onLikeAction(int position, String docId);

    void onMoreAction(int position, String docId);

    void onShareAction(int position, String docId, String musicKey);

    int getCount();
}
