/*
 * Handles a download event that carries a docId. When the docId names the current item, its
 * downloadCount goes up by one and the current page, if there is one, is asked to update its
 * count.
 */
package app.main.video.slide;

import android.text.TextUtils;

import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.VideoPagerItemView;

import com.alnevia.video.norteria.NorteRiaController;

import common.core.event.EventBus;

/**
 * Counts a download of the page that is showing and updates its download count.
 */
public final class DownloadClickObserver implements EventBus.ChangeListener {
    public final NorteRiaController controller;

    public DownloadClickObserver(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object value) {
        if (!(value instanceof String)) {
            return;
        }
        ZalsaViaItem item = controller.getCurrentItem();
        if (item == null || !TextUtils.equals((String) value, item.docId)) {
            return;
        }
        // The item is counted even when no page is showing. The page is only asked to update after
        // the count has changed.
        item.downloadCount++;
        VideoPagerItemView pageView = controller.viewPager.getCurPageView();
        if (pageView != null) {
            pageView.updateDownloadCount();
        }
    }
}
