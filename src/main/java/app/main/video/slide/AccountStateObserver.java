/*
 * Reacts to account state change events by resetting the liked flag of each non-ad video item in
 * the controller's list from the LocalLikes set kept on the device. Nothing happens while a user
 * is logged in or while guest likes are off, so the items change only when the user is logged out
 * with guest likes on.
 */
package app.main.video.slide;

import java.util.List;

import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.NorteRiaController;

import app.account.AccountManager2;
import app.main.action.LocalLikes;
import app.main.util.LocalFlags;
import common.core.event.EventBus;

/**
 * "account_state_change": after a logout with guest likes on, the feed's items show the likes kept
 * on this device instead of the account's.
 */
public final class AccountStateObserver implements EventBus.ChangeListener {
    public final NorteRiaController controller;

    public AccountStateObserver(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object value) {
        if (AccountManager2.getInstance().isLoggedIn() || !LocalFlags.isGuestLikeEnabled()) {
            return;
        }
        List<BaseFlowItem> items = controller.items;
        if (items == null) {
            return;
        }
        for (BaseFlowItem flowItem : items) {
            if (flowItem instanceof ZalsaViaItem) {
                ZalsaViaItem item = (ZalsaViaItem) flowItem;
                if (!item.isAd()) {
                    // Items are changed in place. An item whose docId is not in the set gets
                    // isLiked false, even if it was shown as liked before.
                    item.isLiked = LocalLikes.LIKED_DOC_IDS.contains(item.docId);
                }
            }
        }
    }
}
