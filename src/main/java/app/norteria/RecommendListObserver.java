/*
 * Applies a reranked feed list to the controller only when it still fits what the user is viewing.
 * A result is accepted when its position lines up with currentIndex2 (one behind it for a skip
 * rerank) and currentIndex2 lies within both lists. The slide list must also not be showing,
 * pageState must not be 1, and the item at currentIndex2 must have the same docId in both lists.
 * After a check of the rerank type against adVideo, which clears the pending flag and stores a
 * filtered copy for ssss_popular, the flow list is replaced and the adapter notified. The next
 * item is then preloaded and effects are fetched.
 */
package app.norteria;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.NorteRiaController;
import com.alnevia.video.norteria.slideleft.SlideListController;

import java.util.ArrayList;
import java.util.List;

import app.advideo.AdItemFilter;
import app.advideo.data.AdVideoManager;
import app.data.dao.SolviRexManager;
import app.homepage.guide.EffectGuideManager;
import app.feed.rerank.RerankManager;

public final class RecommendListObserver implements Observer {
    public final NorteRiaController controller;

    public RecommendListObserver(NorteRiaController norteRiaController) {
        this.controller = norteRiaController;
    }

    @Override
    public final void onChanged(Object obj) {
        NorteRiaController norteRiaController = this.controller;
        RerankManager.RerankResult rerankRequest = (RerankManager.RerankResult) obj;
        AppMethodBeat.i(33096);
        if (!(rerankRequest == null || rerankRequest.list == null || norteRiaController.flowItems == null)) {
            // A skip result must point one before the current index. For example, with
            // currentIndex2 = 5 a skip result needs position 4, and any other type needs position
            // 5; otherwise it is dropped.
            if (TextUtils.equals(rerankRequest.rerankType, "skip")) {
                if (rerankRequest.position != norteRiaController.currentIndex2 - 1) {
                    AppMethodBeat.o(33096);
                    return;
                }
            } else if (rerankRequest.position != norteRiaController.currentIndex2) {
                AppMethodBeat.o(33096);
                return;
            }
            // Both bounds are checked because currentIndex2 is used to index flowItems and the
            // rerank list below.
            if (norteRiaController.currentIndex2 >= norteRiaController.flowItems.size() || norteRiaController.currentIndex2 >= rerankRequest.list.size()) {
                AppMethodBeat.o(33096);
                return;
            }
            SlideListController slideListController = norteRiaController.listController;
            if (slideListController == null || !slideListController.isShowing()) {
                if (norteRiaController.pageState != 1) {
                    ZalsaViaItem zalsaViaItem = (ZalsaViaItem) norteRiaController.flowItems.get(norteRiaController.currentIndex2);
                    // Equal docIds at the current index mean the swap keeps the same item on
                    // screen, and a mismatch drops the whole result.
                    if (!TextUtils.equals(zalsaViaItem.docId, ((ZalsaViaItem) rerankRequest.list.get(norteRiaController.currentIndex2)).docId)) {
                        AppMethodBeat.o(33096);
                        return;
                    }
                    AdVideoManager adVideoManager = AdVideoManager.INSTANCE;
                    AppMethodBeat.i(42748);
                    if (t.w.c.k_2.a("adVideo", rerankRequest.rerankType)) {
                        AdVideoManager.rerankPending = false;
                        List arrayList;
                        List list = rerankRequest.list;
                        // keep the list only when it is mutable
                        if (!(list instanceof List && (!(list instanceof t.w.c.d0.a) || list instanceof t.w.c.d0.c))) {
                            list = null;
                        }
                        if (list != null) {
                            // A new ArrayList is built, so the object filtered and handed to
                            // insertItemsAsync is separate from rerankRequest.list, which refills
                            // flowItems below.
                            arrayList = new ArrayList(list);
                        } else {
                            arrayList = new ArrayList();
                        }
                        t.s.f.I(arrayList, AdItemFilter.INSTANCE);
                        SolviRexManager.insertItemsAsync("ssss_popular", arrayList, true);
                    }
                    AppMethodBeat.o(42748);
                    // clear then addAll keeps the existing flowItems object in place instead of
                    // assigning a new list.
                    norteRiaController.flowItems.clear();
                    norteRiaController.flowItems.addAll(rerankRequest.list);
                    // The adapter is notified only after the contents change, and preloading and
                    // effect downloads then work on the new order.
                    norteRiaController.viewPager.getAdapter().notifyDataSetChanged();
                    norteRiaController.preloadNext();
                    // Effect downloads start at currentIndex2 + 1, the item after the one on
                    // screen.
                    EffectGuideManager.downloadEffectList(norteRiaController.flowItems, norteRiaController.currentIndex2 + 1);
                    AppMethodBeat.o(33096);
                    return;
                }
                AppMethodBeat.o(33096);
                return;
            }
            AppMethodBeat.o(33096);
            return;
        }
        AppMethodBeat.o(33096);
    }
}
