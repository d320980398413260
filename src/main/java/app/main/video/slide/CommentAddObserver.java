package app.main.video.slide;

import android.text.TextUtils;

import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.VideoPagerItemView;

import com.alnevia.video.norteria.NorteRiaController;

import common.core.event.EventBus;

/**
 * Counts a comment added on the page that is showing and updates its comment count.
 */
public final class CommentAddObserver implements EventBus.ChangeListener {
    public final NorteRiaController controller;

    public CommentAddObserver(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object value) {
        if (!(value instanceof String)) {
            return;
        }
        ZalsaViaItem item = controller.getCurrentItem();
        // Comments on any other video change nothing here.
        if (item == null || !TextUtils.equals((String) value, item.docId)) {
            return;
        }
        // The page counts it on its item and shows the new count; without a page only the item
        // counts it.
        VideoPagerItemView pageView = controller.viewPager.getCurPageView();
        if (pageView != null) {
            pageView.updateCommentCount(true, false, 1);
        } else {
            item.commentCount++;
        }
    }
}
