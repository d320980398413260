package app.slideup.callback;

import app.ui.state.item.ConditionItem;
import app.ui.state.item.ContentItem;
import app.ui.state.item.HeaderItem;
import app.ad.slide.AdViewCallback;
import app.ad.tracking.DownloadAdManager;

/**
 * Host contract for an item: state queries plus action callbacks.
 */
public interface ItemController {
    /**
     * ShareCallback calls checkAndShowRewardedAd on this result before opening a shared item.
     */
    AdViewCallback getInfo();

    DownloadAdManager getPlayerState();

    String getTitle2();

    boolean isLiked();

    boolean isPlaying();

    void onClick2(ContentItem contentItem);

    void onCommentAction(int i, String str);

    void onDownloadAction(int i, String str, String str2);

    void onEvent(HeaderItem headerItem);

    void onFollowAction(int i, String str);

    void onReportAction(int i, String str, String str2);

    void onTitleChange(String str);

    String getId();

    void onAction(ConditionItem conditionItem);

    void onReset();

    void onLikeAction(int i, String str);

    void onMoreAction(int i, String str);

    void onShareAction(int i, String str, String str2);

    int getCount();
}
