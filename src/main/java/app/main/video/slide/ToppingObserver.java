/*
 * Receives a docId from the event bus and, when it names the item now showing, flips that item's
 * topping flag and refreshes the current page's details.
 */
package app.main.video.slide;

import android.text.TextUtils;

import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.VideoPagerItemView;

import com.alnevia.video.norteria.NorteRiaController;

import common.core.event.EventBus;

/**
 * Pins or unpins the video that is showing: each event for it flips its topping flag.
 */
public final class ToppingObserver implements EventBus.ChangeListener {
    public final NorteRiaController controller;

    public ToppingObserver(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object value) {
        if (!(value instanceof String)) {
            return;
        }
        ZalsaViaItem item = controller.getCurrentItem();
        // A docId of any other video, or no current item, ends here.
        if (item == null || !TextUtils.equals((String) value, item.docId)) {
            return;
        }
        // This toggles rather than sets, so two events for the same docId leave the flag as it
        // was.
        item.topping = !item.topping;
        VideoPagerItemView pageView = controller.viewPager.getCurPageView();
        if (pageView != null) {
            pageView.refreshDetailInfo();
        }
    }
}
