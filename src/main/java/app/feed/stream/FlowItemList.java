/*
 * Keeps the ordered list of feed items and pushes changes to a FlowStateHolder, which rebuilds UI
 * state from the whole list. Two lazily made lists back it. items starts as the first, and
 * setItems copies new data into the second and points items at it, so later edits mutate that one.
 * Inserts, removes and item changes publish an event with the index and change type, while moves
 * and bulk replaces publish with no event. insertOrMove and replaceContents edit any list passed
 * in and publish only when it equals the shown one.
 */
package app.feed.stream;


import app.feed.stream.base.FlowItemListBase;
import app.netcheck.holder.HolderSingleton;
import app.playvideo.state.ListChangeEvent;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FlowItemList extends FlowItemListBase {
    public final Lazy<List<ZalsaViaItem>> itemsLazy;
    public List<ZalsaViaItem> items;
    public final Lazy<List<ZalsaViaItem>> snapshotLazy;
    public final FlowStateHolder watcher;

    public FlowItemList(FlowStateHolder flowStateHolder) {
        Intrinsics.checkNotNullParameter(flowStateHolder, "mWatcher");
        AppMethodBeat.i(31701);
        this.watcher = flowStateHolder;
        // Each Lazy runs its factory once, so createItemList and createSnapshotList return the
        // same list object on every call, never a fresh one.
        this.itemsLazy = kotlin.LazyKt.lazy(PendingListFactory.INSTANCE);
        this.snapshotLazy = kotlin.LazyKt.lazy(SnapshotListFactory.INSTANCE);
        this.items = createItemList();
        AppMethodBeat.o(31701);
    }

    /**
     * Inserts the item at index, or moves it there if already present. index may equal size to append.
     * Outside 0..size nothing changes and false is returned.
     */
    public final boolean insertOrMove(List<ZalsaViaItem> list, int index, ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(31660);
        Objects.requireNonNull(HolderSingleton.INSTANCE);
        if (index >= 0 && index <= list.size()) {
            // indexOf uses equals, so an item equal to one already present is moved, not added a
            // second time.
            int indexOf = list.indexOf(zalsaViaItem);
            if (indexOf == -1) {
                list.add(index, zalsaViaItem);
                // areEqual falls through to List.equals, which compares contents, so another list
                // holding the same items in the same order also triggers a publish of this.items.
                if (Intrinsics.areEqual(list, this.items)) {
                    FlowStateHolder flowStateHolder = this.watcher;
                    List<ZalsaViaItem> shownItems = this.items;
                    Objects.requireNonNull(ListChangeEvent.ListChangeEventCompanion);
                    AppMethodBeat.i(32026);
                    // The ADD event carries the index the new item now occupies.
                    ListChangeEvent listChangeEvent = new ListChangeEvent(index, ListChangeEvent.ListChangeType.ADD, null, 4);
                    AppMethodBeat.o(32026);
                    flowStateHolder.publishList(shownItems, listChangeEvent);
                }
            } else {
                // Removing first shifts later items down by one, so a target after the old spot is
                // decremented. Example: [A,B,C,D], move A to 3: removal gives [B,C,D], index becomes
                // 2, result [B,C,A,D].
                list.remove(indexOf);
                if (indexOf < index) {
                    index--;
                }
                list.add(index, zalsaViaItem);
                if (Intrinsics.areEqual(list, this.items)) {
                    // Unlike insert and remove, a move publishes the reordered list with no event.
                    this.watcher.publishList(this.items, null);
                }
            }
        } else {
            AppMethodBeat.o(31660);
            return false;
        }
        AppMethodBeat.o(31660);
        return true;
    }

    public ZalsaViaItem getItem(int position) {
        AppMethodBeat.i(31677);
        // Any position outside 0..size-1 gives null rather than an exception.
        ZalsaViaItem zalsaViaItem = CollectionsKt.getOrNull(this.items, position);
        AppMethodBeat.o(31677);
        return zalsaViaItem;
    }

    public final List<ZalsaViaItem> createItemList() {
        AppMethodBeat.i(31613);
        List<ZalsaViaItem> value = this.itemsLazy.getValue();
        AppMethodBeat.o(31613);
        return value;
    }

    public final List<ZalsaViaItem> createSnapshotList() {
        AppMethodBeat.i(31615);
        List<ZalsaViaItem> value = this.snapshotLazy.getValue();
        AppMethodBeat.o(31615);
        return value;
    }

    public int getSize() {
        AppMethodBeat.i(31683);
        int size = this.items.size();
        AppMethodBeat.o(31683);
        return size;
    }

    public int indexOfItem(ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(31695);
        Intrinsics.checkNotNullParameter(zalsaViaItem, "item");
        int indexOf = this.items.indexOf(zalsaViaItem);
        AppMethodBeat.o(31695);
        return indexOf;
    }

    public boolean isEmpty() {
        boolean empty;
        AppMethodBeat.i(31687);
        List<ZalsaViaItem> list = this.items;
        if (list == null || list.isEmpty()) {
            empty = true;
        } else {
            empty = false;
        }
        AppMethodBeat.o(31687);
        return empty;
    }

    public void setItems(List<? extends ZalsaViaItem> list) {
        AppMethodBeat.i(31631);
        Intrinsics.checkNotNullParameter(list, "data");
        // The argument must not be the snapshot list itself, because clearing it first would empty
        // it before addAll copies anything.
        createSnapshotList().clear();
        createSnapshotList().addAll(list);
        // From here on items is the snapshot list, so insertOrMove, removeItem and replaceContents
        // on items edit that list.
        this.items = createSnapshotList();
        // Publishes with a null event, so observers get the whole new list without a positional
        // change.
        FlowStateHolder.submitUpdate$default(this.watcher, this.items, null, 2);
        AppMethodBeat.o(31631);
    }

    public boolean removeItem(ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(31655);
        Intrinsics.checkNotNullParameter(zalsaViaItem, "item");
        Objects.requireNonNull(HolderSingleton.INSTANCE);
        int indexOf = this.items.indexOf(zalsaViaItem);
        // indexOf returns -1 or a valid index, so only a miss takes this branch and returns false
        // without publishing.
        if (indexOf < 0 || indexOf >= this.items.size()) {
            AppMethodBeat.o(31655);
            return false;
        }
        this.items.remove(indexOf);
        FlowStateHolder flowStateHolder = this.watcher;
        List<ZalsaViaItem> list = this.items;
        Objects.requireNonNull(ListChangeEvent.ListChangeEventCompanion);
        AppMethodBeat.i(32023);
        // REMOVE carries the index the item held before it was removed.
        ListChangeEvent listChangeEvent = new ListChangeEvent(indexOf, ListChangeEvent.ListChangeType.REMOVE, null, 4);
        AppMethodBeat.o(32023);
        flowStateHolder.publishList(list, listChangeEvent);
        AppMethodBeat.o(31655);
        return true;
    }

    public final void replaceContents(List<ZalsaViaItem> list, List<? extends ZalsaViaItem> newItems) {
        AppMethodBeat.i(31652);
        Objects.requireNonNull(HolderSingleton.INSTANCE);
        // Passing the same list for both arguments leaves it empty, since it is cleared before
        // being copied.
        list.clear();
        list.addAll(newItems);
        if (Intrinsics.areEqual(list, this.items)) {
            FlowStateHolder.submitUpdate$default(this.watcher, list, null, 2);
        }
        AppMethodBeat.o(31652);
    }

    /**
     * Publishes a change of the item at this index with the event as its payload, so only that
     * page rebinds. An index outside the list sends nothing.
     */
    public final void notifyItemChanged(int index, Object payload) {
        List<ZalsaViaItem> list = this.items;
        if (list == null || index < 0 || index >= list.size()) {
            return;
        }
        // Only this event passes a payload; the insert and remove events here pass null in that
        // slot.
        this.watcher.publishList(list, new ListChangeEvent(index, ListChangeEvent.ListChangeType.CHANGE, payload));
    }

    /** The shown item with this docId, or null. */
    public final ZalsaViaItem findByDocId(String docId) {
        List<ZalsaViaItem> list = this.items;
        if (list == null || docId == null) {
            return null;
        }
        // Linear scan from the front: with repeated docIds the first match wins, and null entries
        // are skipped.
        for (ZalsaViaItem item : list) {
            if (item != null && docId.equals(item.docId)) {
                return item;
            }
        }
        return null;
    }
}
