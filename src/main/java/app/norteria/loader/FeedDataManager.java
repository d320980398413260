/*
 * Holds a feed's item list and fans load results out to registered listeners. Listeners are kept
 * as weak references in an insertion-ordered set. dispatchEvent and dispatchData skip any listener
 * whose referent has been collected and call the rest in registration order. Subclasses supply
 * requestLoad and handleResponse. addNewItems appends only items not already stored, while
 * setItems replaces the whole list.
 */
package app.norteria.loader;

import com.alnevia.data.beans.BaseFlowItem;

import net.gardanex.NetworkException;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class FeedDataManager {
    public final List<BaseFlowItem> items = new ArrayList();
    /**
     * Weak references let listeners be garbage collected without unregistering. The dispatch
     * methods skip cleared entries but do not remove them.
     */
    public Set<WeakReference<Listener>> listeners = new LinkedHashSet();
    public boolean hasMoreData;

    public interface Listener {
        void onDataLoaded(boolean isPull, boolean useCache, List<BaseFlowItem> data);

        void onEvent(boolean isPull, NetworkException e);

        void onItemChanged(BaseFlowItem item);

        /** An item was taken out of the list: the listener's onItemChanged drops it from what it shows. */
        default void onItemRemoved(BaseFlowItem item) {
            onItemChanged(item);
        }
    }

    /**
     * Filtering uses contains, so it relies on BaseFlowItem equality and scans the stored list
     * once per incoming item. Duplicates inside the incoming batch are all kept, because only
     * stored items are checked. Returns only what was appended: stored [A, B] plus [B, C] gives
     * [C].
     */
    public List<BaseFlowItem> addNewItems(List<? extends BaseFlowItem> list) {
        Intrinsics.checkNotNullParameter(list, "data");
        ArrayList arrayList = new ArrayList();
        for (Object next : list) {
            if (!this.items.contains((BaseFlowItem) next)) {
                arrayList.add(next);
            }
        }
        this.items.addAll(arrayList);
        return arrayList;
    }

    public abstract void requestLoad();

    public abstract void handleResponse(Object obj);

    /**
     * hasMoreData starts false, and nothing in this class changes it.
     */
    public boolean hasMore() {
        return this.hasMoreData;
    }

    public final void dispatchEvent(boolean isPull, NetworkException networkException) {
        Intrinsics.checkNotNullParameter(networkException, "e");
        for (WeakReference<Listener> item : this.listeners) {
            Listener listener = item.get();
            if (listener != null) {
                listener.onEvent(isPull, networkException);
            }
        }
    }

    public final void dispatchData(boolean isPull, boolean useCache, List<BaseFlowItem> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        for (WeakReference<Listener> item : this.listeners) {
            Listener listener = item.get();
            if (listener != null) {
                listener.onDataLoaded(isPull, useCache, data);
            }
        }
    }

    /**
     * Replaces the contents outright, without the duplicate filtering that addNewItems applies.
     */
    public void setItems(List<? extends BaseFlowItem> list) {
        Intrinsics.checkNotNullParameter(list, "data");
        this.items.clear();
        this.items.addAll(list);
    }
}
