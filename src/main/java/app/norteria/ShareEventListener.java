/*
 * Reacts to a share event that carries a docId, much as DownloadEventListener handles downloads.
 * It finds the item's index, then bumps and redraws the share count on its page view. It launches
 * two coroutines for the item: a ShareCountUpdater on the IO scope and a ShareSyncTask on the
 * default scope. It reports a page-level share event when the docId matches the feed data
 * holder's.
 */
package app.norteria;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.NorteRiaController;
import com.alnevia.video.norteria.VideoPagerItemView;

import app.data.dao.ShareCountUpdater;
import app.sync.ShareSyncTask;
import app.util.CoroutineUtils;
import common.coroutine.AppScopes;
import common.core.event.EventBus;

public class ShareEventListener implements EventBus.Observer {
    public final NorteRiaController controller;

    public ShareEventListener(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object o) {
        AppMethodBeat.i(32952);
        String docId = (String) o;
        AppMethodBeat.i(32947);
        int index = NorteRiaController.findIndexByDocId(controller, docId);
        // A docId that is not in the feed gives a negative index, and handling ends here.
        if (index < 0) {
            AppMethodBeat.o(32947);
        } else {
            VideoPagerItemView itemView = controller.viewPager.getPageView(index);
            // Without a page view the visible count is not bumped, but both item coroutines below
            // still start.
            if (itemView != null) {
                AppMethodBeat.i(33321);
                itemView.zalsaViaItem.shareCount++;
                itemView.updateShareCount();
                AppMethodBeat.o(33321);
            }
            ZalsaViaItem item = NorteRiaController.getItemAt(controller, index);
            if (item != null) {
                AppMethodBeat.i(47944);
                AppScopes scopes = AppScopes.INSTANCE;
                // Both tasks receive the same item but run on different scopes, with no ordering
                // between them.
                CoroutineUtils.launchWithDefaults(scopes.ioScope(), null, null, new ShareCountUpdater(item, null), 3);
                AppMethodBeat.o(47944);
                AppMethodBeat.i(48706);
                CoroutineUtils.launchWithDefaults(scopes.defaultScope(), null, null, new ShareSyncTask(item, null), 3);
                AppMethodBeat.o(48706);
            }
            if (TextUtils.equals(docId, controller.feedDataHolder.getDocId())) {
                controller.reportPageEvent("share");
            }
            AppMethodBeat.o(32947);
        }
        AppMethodBeat.o(32952);
    }
}
