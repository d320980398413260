/*
 * Applies a privacy visibility change from the event bus to the page currently on screen. It acts
 * only when a current page view and a current item both exist, the event's docId matches that
 * item, and the event's userId is the current account. A visibleStatus of 2 shows the private view
 * and any other value hides it, and the value is then copied onto the page view's own item.
 */
package app.norteria;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.NorteRiaController;
import com.alnevia.video.norteria.VideoPagerItemView;

import app.util.UserUtils;
import f.a.m1.privacysetting.ui.VideoPrivateBean;
import common.core.event.EventBus;

public class VisibleStatusObserver implements EventBus.ChangeListener {
    public final NorteRiaController controller;

    public VisibleStatusObserver(NorteRiaController controller2) {
        this.controller = controller2;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(22600);
        VideoPrivateBean bean = (VideoPrivateBean) obj;
        AppMethodBeat.i(22593);
        VideoPagerItemView itemView = this.controller.viewPager.getCurPageView();
        ZalsaViaItem flowItem = this.controller.getCurrentItem();
        // The docId and account checks stop an event for another video or another user from
        // changing the page now showing.
        if (!(itemView == null || bean == null || flowItem == null || !TextUtils.equals(flowItem.docId, bean.docId) || !UserUtils.isCurrentAccount(bean.userId))) {
            int visibleStatus = bean.visibleStatus;
            AppMethodBeat.i(23795);
            if (visibleStatus == 2) {
                itemView.showPrivateView();
            } else {
                itemView.hidePrivateView();
            }
            // The status is written to the view's own item, which is separate from
            // controller.getCurrentItem, and the write is skipped when that item is null.
            ZalsaViaItem itemFlowItem = itemView.zalsaViaItem;
            if (itemFlowItem != null) {
                itemFlowItem.visibleStatus = visibleStatus;
            }
            AppMethodBeat.o(23795);
        }
        AppMethodBeat.o(22593);
        AppMethodBeat.o(22600);
    }
}
