/*
 * Listener for a doc id whose comment count changed. It finds that doc's page position in the
 * controller and updates the count on the page view if that view exists. It then syncs the item's
 * comment count through UserActionHelper and refreshes the comment panel when the panel shows the
 * same doc. A negative position means the doc is not in the pager, and then nothing happens.
 */
package app.norteria;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.NorteRiaController;
import com.alnevia.video.norteria.VideoPagerItemView;

import app.news.UserActionHelper;
import common.core.event.EventBus;

public class ItemCommentHandler implements EventBus.ChangeListener {
    public final NorteRiaController controller;

    public ItemCommentHandler(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object o) {
        AppMethodBeat.i(22680);
        String docId = (String) o;
        AppMethodBeat.i(22674);
        int position = NorteRiaController.findPositionByDocId(controller, docId);
        if (position < 0) {
            AppMethodBeat.o(22674);
        } else {
            VideoPagerItemView view = controller.viewPager.getPageView(position);
            // The page view may be null; the item sync and panel check below still run in that
            // case.
            if (view != null) {
                AppMethodBeat.i(23871);
                view.updateCommentCount(true, false, 1);
                AppMethodBeat.o(23871);
            }
            NorteRiaController current = controller;
            // This syncs the item at the position that matches docId.
            ZalsaViaItem item = NorteRiaController.getItemAt(current, position);
            if (item != null) {
                UserActionHelper.syncCommentCount(item);
            }
            if (TextUtils.equals(docId, controller.commentPanel.getDocId())) {
                controller.onCommentUpdated("comment");
            }
            AppMethodBeat.o(22674);
        }
        AppMethodBeat.o(22680);
    }
}
