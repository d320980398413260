/*
 * Handles comment delete events. When the event's docId matches the item now showing, that item's
 * comment count drops by the event's count. If the current page exists it updates the count
 * itself; otherwise the item's field is changed directly.
 */
package app.main.video.slide;

import android.text.TextUtils;

import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.VideoPagerItemView;

import app.comment.gif.CommentDeleteBean;

import com.alnevia.video.norteria.NorteRiaController;

import common.core.event.EventBus;

/**
 * Takes deleted comments off the count of the page that is showing.
 */
public final class CommentDeleteObserver implements EventBus.ChangeListener {
    public final NorteRiaController controller;

    public CommentDeleteObserver(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object value) {
        if (!(value instanceof CommentDeleteBean)) {
            return;
        }
        CommentDeleteBean bean = (CommentDeleteBean) value;
        ZalsaViaItem item = controller.getCurrentItem();
        // TextUtils.equals treats two nulls as equal, so a null docId on both the event and the
        // item counts as a match.
        if (item == null || !TextUtils.equals(bean.docId, item.docId)) {
            return;
        }
        // A batch delete takes its whole count off at once.
        VideoPagerItemView pageView = controller.viewPager.getCurPageView();
        if (pageView != null) {
            pageView.updateCommentCount(false, true, bean.count);
        } else {
            item.commentCount -= bean.count;
        }
    }
}
