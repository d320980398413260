/*
 * Kotlin Function1 that takes a list of feed items and removes from the presenter's feed list each
 * item flagged as an AdMob ad. It returns the items that were actually removed. The adapter is
 * refreshed once, and only when something was removed, so a call that removes nothing leaves the
 * view untouched.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class AdRemovalFunction
implements Function1 {
    public final SlideFeedPresenter owner;

    public AdRemovalFunction(SlideFeedPresenter slideFeedPresenter) {
        this.owner = slideFeedPresenter;
    }

    @Override
    public final Object invoke(Object object) {
        SlideFeedPresenter owner = this.owner;
        List list = (List) object;
        AppMethodBeat.i(22467);
        ArrayList arrayList = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (ZalsaViaItem zalsaViaItem : (List<ZalsaViaItem>) list) {
                if (!zalsaViaItem.isAdmob()) {
                    continue;
                }
                BaseFlowList baseFlowList = owner.feedList;
                // remove() returns false when the item is not in the feed, so items already gone
                // are neither counted nor returned.
                if (baseFlowList.items.remove(zalsaViaItem)) {
                    arrayList.add(zalsaViaItem);
                }
            }
            if (!arrayList.isEmpty()) {
                owner.adapter.notifyDataSetChanged();
            }
            AppMethodBeat.o(22467);
        } else {
            AppMethodBeat.o(22467);
        }
        // Null or empty input gives an empty list, never null.
        return arrayList;
    }
}
