package app.deeplink;

/**
 * Routing state kept for a deep link that arrived before the home page existed.
 */
public final class DeepLinkRouter {
    private DeepLinkRouter() {
    }

    /** Drops the parked link, so the home page does not route to it after the user left. */
    public static void clearRouting() {
        DeepLinkHelper.pendingUri = null;
        DeepLinkHelper.pendingSource = null;
    }

    /**
     * Opens the vertical video page by id when the item itself could not be loaded; the page then
     * loads the video from newsId. A non-null item is passed along as data_item.
     */
    public static void route(String docId, java.util.ArrayList<String> msgIdList, int videoType, int enterWay,
                             String commentId, com.alnevia.data.beans.ZalsaViaItem item) {
        com.alibaba.android.arouter.facade.Postcard postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/app/video/vertical")
                .withInt("enter_way", enterWay)
                .withString("newsId", docId)
                .withInt("content_type", videoType)
                .withStringArrayList("id", msgIdList)
                .withString("commentId", commentId);
        if (item != null) {
            postcard.withParcelable("data_item", item);
        }
        postcard.navigation();
    }
}
