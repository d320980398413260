/*
 * LiveData observer that swaps the controller's item list for a rerank result, but only when the
 * swap keeps the current page in place. The result must target the current position, or the one
 * before it for a "skip" rerank. It must also fit both lists, arrive while no slide list panel
 * shows and while guideShowCount is not 1, and keep the same doc id at the current position. On
 * success the ad manager handles the result first. Then the list is replaced in place and the
 * pager adapter refreshed. Finally, caching and effect downloads start from the next position.
 */
package app.norteria;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.NorteRiaController;
import com.alnevia.video.norteria.slideleft.SlideListController;

import app.advideo.data.AdVideoManager;
import app.homepage.guide.EffectGuideManager;
import app.feed.rerank.RerankManager;

public final class PlaylistUpdateObserver
implements Observer {
    public final NorteRiaController controller;

    public PlaylistUpdateObserver(NorteRiaController norteRiaController) {
        this.controller = norteRiaController;
    }

    @Override
    public final void onChanged(Object object) {
        NorteRiaController controller = this.controller;
        RerankManager.RerankResult rerankResult = (RerankManager.RerankResult) object;
        AppMethodBeat.i(25837);
        if (rerankResult != null && rerankResult.list != null && controller.items != null) {
            if (TextUtils.equals(rerankResult.rerankType, "skip")) {
                // Example: with currentPosition 5, a "skip" result must carry position 4, and any
                // other type must carry position 5.
                if (rerankResult.position != controller.currentPosition - 1) {
                    AppMethodBeat.o(25837);
                    return;
                }
            } else if (rerankResult.position != controller.currentPosition) {
                AppMethodBeat.o(25837);
                return;
            }
            if (controller.currentPosition < controller.items.size() && controller.currentPosition < rerankResult.list.size()) {
                SlideListController slideListController = controller.slideListController;
                if (slideListController != null && slideListController.isPanelShowed()) {
                    AppMethodBeat.o(25837);
                } else if (controller.guideShowCount == 1) {
                    AppMethodBeat.o(25837);
                } else {
                    ZalsaViaItem item = (ZalsaViaItem) controller.items.get(controller.currentPosition);
                    ZalsaViaItem zalsaViaItem = (ZalsaViaItem) rerankResult.list.get(controller.currentPosition);
                    // Matching doc ids keep the playing video at the same index after the swap.
                    if (!TextUtils.equals(item.docId, zalsaViaItem.docId)) {
                        AppMethodBeat.o(25837);
                    } else {
                        AdVideoManager.INSTANCE.handleRerankResult(rerankResult);
                        controller.items.clear();
                        // clear followed by addAll keeps the same list object, so every holder of
                        // controller.items sees the new order.
                        controller.items.addAll(rerankResult.list);
                        controller.viewPager.getAdapter().notifyDataSetChanged();
                        VideoCacheManager.getInstance().preloadItems(controller.items, controller.currentPosition + 1);
                        EffectGuideManager.downloadEffectList(controller.items, controller.currentPosition + 1);
                        AppMethodBeat.o(25837);
                    }
                }
            } else {
                AppMethodBeat.o(25837);
            }
        } else {
            AppMethodBeat.o(25837);
        }
    }
}
