/*
 * Event bus listener that applies a posted privacy change to the video page on screen. It reads
 * the posted value as a VideoPrivateBean and acts only when the bean is for the controller's
 * current item and UserUtils.isSameUserId accepts its user. It then shows or hides the page's
 * private mark and records the new status on the page's own item.
 */
package app.norteria;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.NorteRiaController;
import com.alnevia.video.norteria.VideoPagerItemView;

import app.util.UserUtils;
import app.privacy.items.VideoPrivateBean;
import common.core.event.EventBus;

public class SlideStatusObserver implements EventBus.ChangeListener<Object> {
    public final NorteRiaController controller;

    public SlideStatusObserver(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object data) {
        AppMethodBeat.i(32989);
        VideoPrivateBean bean = (VideoPrivateBean) data;
        AppMethodBeat.i(32987);
        VideoPagerItemView pageView = controller.viewPager.getCurPageView();
        ZalsaViaItem item = controller.getCurrentItem();

        // Every check must pass; a null page view, bean or item, a different doc id or a rejected
        // user leaves the page unchanged.
        if (pageView != null && bean != null && item != null
                && TextUtils.equals(item.docId, bean.docId)
                && UserUtils.isSameUserId(bean.userId)) {
            int visibleStatus = bean.visibleStatus;
            AppMethodBeat.i(33286);
            // Only status 2 shows the mark, and every other value, such as 0 or 1, hides it.
            if (visibleStatus == 2) {
                pageView.showPrivateMark();
            } else {
                pageView.hidePrivateMark();
            }
            ZalsaViaItem pageItem = pageView.zalsaViaItem;
            // The new status is also written onto the page view's item when it has one, so the
            // field agrees with the mark just set.
            if (pageItem != null) {
                pageItem.visibleStatus = visibleStatus;
            }
            AppMethodBeat.o(33286);
        }

        AppMethodBeat.o(32987);
        AppMethodBeat.o(32989);
    }
}
