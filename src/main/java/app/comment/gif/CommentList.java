/*
 * Holds a comment thread as one flat ArrayList in display order. Each first-level comment is
 * followed by its second-level rows and, optionally, an operate row; self comments and ad rows are
 * mixed in. Methods find a group by scanning itemType: a group runs from a first-level item up to
 * the next one. The contains, indexOf, lastIndexOf and remove(Object) overrides answer "not found"
 * for arguments that are not CommentItem. Each return path closes its AppMethodBeat.i with a
 * matching o, as the early returns show; keep that pairing when adding exits.
 */
package app.comment.gif;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.data.CommentItem;

import app.ads.WrappedAdInfo;
import app.ad.nativecommon.NativeAdConfigHelper;
import app.ad.nativead.AdStrategyGate;
import app.comment.CommentItemType;
import app.trace.util.TraceHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class CommentList extends ArrayList<CommentItem> {

    public static final int addAd = 0;

    @Override
    public final boolean contains(Object obj) {
        AppMethodBeat.i(39791);
        if (obj instanceof CommentItem) {
            CommentItem commentItem = (CommentItem) obj;
            AppMethodBeat.i(39787);
            boolean contains = super.contains(commentItem);
            AppMethodBeat.o(39787);
            AppMethodBeat.o(39791);
            return contains;
        }
        AppMethodBeat.o(39791);
        return false;
    }

    /**
     * Removes only the first AD_COMMENT row found. With ads at indices 2 and 5, only index 2 goes
     * and the other stays, now at 4.
     */
    public final void removeAd() {
        int adIndex;
        AppMethodBeat.i(39715);
        Iterator it = iterator();
        int index = 0;
        while (true) {
            if (it.hasNext()) {
                if (((CommentItem) it.next()).itemType == CommentItemType.AD_COMMENT.getType()) {
                    adIndex = index;
                    break;
                }
                index++;
            } else {
                adIndex = -1;
                break;
            }
        }
        if (adIndex != -1) {
            // adIndex is an int, so this calls ArrayList.remove(int) by position, not the
            // remove(Object) override below.
            remove(adIndex);
        }
        AppMethodBeat.o(39715);
    }

    /**
     * Walks backward from the end to the last FIRST_LEVEL_COMMENT and returns its hasMore. z
     * becomes true either on such an item or when the start is passed with obj set to null.
     */
    public final boolean hasMoreOfLastFirstLevel() {
        Object obj;
        AppMethodBeat.i(39731);
        ListIterator listIterator = listIterator(size());
        while (true) {
            boolean z = true;
            if (!listIterator.hasPrevious()) {
                obj = null;
            } else {
                obj = listIterator.previous();
                if (((CommentItem) obj).itemType != CommentItemType.FIRST_LEVEL_COMMENT.getType()) {
                    z = false;
                }
            }
            if (z) {
                break;
            }
        }
        CommentItem commentItem = (CommentItem) obj;
        // With no first-level comment, including an empty list, the answer defaults to true.
        boolean hasMore = commentItem != null ? commentItem.hasMore : true;
        AppMethodBeat.o(39731);
        return hasMore;
    }

    /**
     * Returns a separate list of first-level items in order, so later edits to this list do not
     * change it. Each call rescans the whole list.
     */
    public final List<CommentItem> getFirstLevelComments() {
        ArrayList newArrayList = TraceHelper.newArrayList(39710);
        for (Object next : this) {
            if (((CommentItem) next).itemType == CommentItemType.FIRST_LEVEL_COMMENT.getType()) {
                newArrayList.add(next);
            }
        }
        List firstLevelComments = kotlin.collections.CollectionsKt.toList(newArrayList);
        AppMethodBeat.o(39710);
        return firstLevelComments;
    }

    /**
     * Keeps self, first-level, operate and ad rows in order. Plain second-level and reply rows are
     * left out, as are rows of any other type.
     */
    public final List<CommentItem> getVisibleComments() {
        List newArrayList = TraceHelper.newArrayList(39718);
        int size = size();
        for (int i = 0; i < size; i++) {
            Object obj = get(i);
            CommentItem commentItem = (CommentItem) obj;
            if (commentItem.itemType == CommentItemType.SELF_COMMENT.getType() || commentItem.itemType == CommentItemType.FIRST_LEVEL_COMMENT.getType() || commentItem.itemType == CommentItemType.SECOND_LEVEL_COMMENT_OPERATE.getType() || commentItem.itemType == CommentItemType.AD_COMMENT.getType()) {
                newArrayList.add(commentItem);
            }
        }
        AppMethodBeat.o(39718);
        return newArrayList;
    }

    @Override
    public final int indexOf(Object obj) {
        AppMethodBeat.i(39807);
        if (obj instanceof CommentItem) {
            CommentItem commentItem = (CommentItem) obj;
            AppMethodBeat.i(39804);
            int indexOf = super.indexOf(commentItem);
            AppMethodBeat.o(39804);
            AppMethodBeat.o(39807);
            return indexOf;
        }
        AppMethodBeat.o(39807);
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        AppMethodBeat.i(39815);
        if (obj instanceof CommentItem) {
            CommentItem commentItem = (CommentItem) obj;
            AppMethodBeat.i(39811);
            int lastIndexOf = super.lastIndexOf(commentItem);
            AppMethodBeat.o(39811);
            AppMethodBeat.o(39815);
            return lastIndexOf;
        }
        AppMethodBeat.o(39815);
        return -1;
    }

    /**
     * Sets follow only on the first SELF_COMMENT row; when there is none, nothing changes.
     */
    public final void setFirstSelfCommentFlag(boolean enable) {
        Object obj;
        AppMethodBeat.i(39753);
        Iterator it = iterator();
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                if (((CommentItem) obj).itemType == CommentItemType.SELF_COMMENT.getType()) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        CommentItem commentItem = (CommentItem) obj;
        if (commentItem != null) {
            commentItem.follow = enable;
        }
        AppMethodBeat.o(39753);
    }

    @Override
    public final boolean remove(Object obj) {
        AppMethodBeat.i(39783);
        if (obj instanceof CommentItem) {
            CommentItem commentItem = (CommentItem) obj;
            AppMethodBeat.i(39779);
            boolean remove = super.remove(commentItem);
            AppMethodBeat.o(39779);
            AppMethodBeat.o(39783);
            return remove;
        }
        AppMethodBeat.o(39783);
        return false;
    }

    @Override
    public final int size() {
        AppMethodBeat.i(39822);
        AppMethodBeat.i(39817);
        int size = super.size();
        AppMethodBeat.o(39817);
        AppMethodBeat.o(39822);
        return size;
    }

    /**
     * Inserts one ad row among the first-level comments at the position given by the ad strategy.
     * A negative position is treated as 0, and a position of 0 means no ad.
     */
    public final void insertAdComment(WrappedAdInfo wrappedAdInfo) {
        AppMethodBeat.i(39713);
        // Example: 5 first-level comments and position 3 gives size 3, so the ad goes before the
        // fourth first-level comment. With 2 comments and position 3, size 2 equals the count, so
        // the ad is appended at the end.
        int size = getFirstLevelComments().size();
        NativeAdConfigHelper configHelper = NativeAdConfigHelper.instance;
        AppMethodBeat.i(32717);
        int maxIndex = AdStrategyGate.INSTANCE.getAdStrategy().getAdPosition();
        if (maxIndex < 0) {
            maxIndex = 0;
        }
        AppMethodBeat.o(32717);
        if (size > maxIndex) {
            size = maxIndex;
        }
        // Also catches an empty thread, where the count is 0.
        if (size < 1) {
            AppMethodBeat.o(39713);
            return;
        }
        // Appended when there are not enough first-level comments, else placed before the one at the configured position
        if (size == getFirstLevelComments().size()) {
            add(new CommentItem(CommentItemType.AD_COMMENT.getType(), null, null, null, null, null, 0, 0, false, 0, null, 0, null, false, 0, 0, 0, null, false, null, false, null, null, false, null, null, null, false, 0, null, false, 0, null, null, null, 0, 0, null, null, wrappedAdInfo, -2, 127));
        } else {
            // Reaching here means size is below the first-level count, so index size exists in
            // that list.
            CommentItem commentItem = kotlin.collections.CollectionsKt.getOrNull(getFirstLevelComments(), size);
            if (commentItem != null) {
                // indexOf maps the first-level comment to its position in the full list, so the ad
                // lands just before that comment's group.
                add(indexOf(commentItem), new CommentItem(CommentItemType.AD_COMMENT.getType(), null, null, null, null, null, 0, 0, false, 0, null, 0, null, false, 0, 0, 0, null, false, null, false, null, null, false, null, null, null, false, 0, null, false, 0, null, null, null, 0, 0, null, null, wrappedAdInfo, -2, 127));
            }
        }
        AppMethodBeat.o(39713);
    }

    /**
     * Inserts list just before commentItem, which shifts the anchor to index + list.size(). An
     * anchor not in this list means nothing is inserted.
     */
    public final void insertCommentsAt(CommentItem commentItem, List<CommentItem> list) {
        AppMethodBeat.i(39773);
        int indexOf = indexOf(commentItem);
        if (indexOf == -1) {
            AppMethodBeat.o(39773);
            return;
        }
        // Entries already present, by equals, are removed from the caller's list itself, so it
        // must be mutable. Duplicates within list are kept.
        Iterator<CommentItem> it = list.iterator();
        while (it.hasNext()) {
            if (contains(it.next())) {
                it.remove();
            }
        }
        addAll(indexOf, list);
        AppMethodBeat.o(39773);
    }

    /**
     * itemType is matched against comment types. A null item or type, or any other type, does nothing.
     * When decrementCounts is true, the reply and count fields of the affected group are decremented.
     */
    public final void removeComment(CommentItem commentItem, Integer itemType, boolean decrementCounts) {
        AppMethodBeat.i(39759);
        if (!(commentItem == null || itemType == null)) {
            int firstLevelType = CommentItemType.FIRST_LEVEL_COMMENT.getType();
            boolean isSecondLevel = true;
            // First-level branch: decrementCounts is not used here, because the whole group is
            // deleted.
            if (itemType != null && itemType.intValue() == firstLevelType) {
                int indexOf = indexOf(commentItem);
                if (indexOf == -1) {
                    AppMethodBeat.o(39759);
                    return;
                }
                // Removes the first-level comment together with everything up to the next first-level one
                int groupEnd = indexOf + 1;
                // If no later first-level item exists, groupEnd becomes size and the group runs to
                // the end. Example: removing F0 from [F0, S1, S2, F3] stops at 3 and removes
                // indices 0 to 2.
                int size = size();
                int size2 = size();
                while (true) {
                    if (groupEnd >= size2) {
                        groupEnd = size;
                        break;
                    }
                    if (get(groupEnd).itemType == CommentItemType.FIRST_LEVEL_COMMENT.getType()) {
                        break;
                    }
                    groupEnd++;
                }
                // removeRange excludes groupEnd, so the next first-level comment stays.
                removeRange(indexOf, groupEnd);
            } else {
                int secondLevelType = CommentItemType.SECOND_LEVEL_COMMENT.getType();
                if ((itemType == null || itemType.intValue() != secondLevelType) && (itemType == null || itemType.intValue() != CommentItemType.SECOND_LEVEL_COMMENT_REPLY.getType())) {
                    isSecondLevel = false;
                }
                if (isSecondLevel) {
                    int itemIndex = indexOf(commentItem);
                    if (itemIndex == -1) {
                        AppMethodBeat.o(39759);
                        return;
                    }
                    // Start of the group: the preceding first-level comment, if any
                    int groupStart = itemIndex;
                    // If no first-level item lies above, groupStart stays at the item itself.
                    int searchIndex = groupStart;
                    while (true) {
                        if (searchIndex < 0) {
                            break;
                        }
                        if (get(searchIndex).itemType == CommentItemType.FIRST_LEVEL_COMMENT.getType()) {
                            groupStart = searchIndex;
                            break;
                        }
                        searchIndex--;
                    }
                    // End of the group: its operate row, else the row before the next first-level
                    // comment, else the last item
                    int groupEnd = size() - 1;
                    int size4 = size();
                    // The search starts at the group start and stops at the next first-level
                    // comment, so it finds this group's operate row, not a later one.
                    int j = groupStart;
                    while (true) {
                        if (j >= size4) {
                            break;
                        }
                        Object obj = get(j);
                        if (j > groupStart && ((CommentItem) obj).itemType == CommentItemType.FIRST_LEVEL_COMMENT.getType()) {
                            groupEnd = j - 1;
                            break;
                        }
                        if (((CommentItem) obj).itemType == CommentItemType.SECOND_LEVEL_COMMENT_OPERATE.getType()) {
                            groupEnd = j;
                            break;
                        }
                        j++;
                    }
                    // Walks groupStart to groupEnd inclusive. First-level rows and the row whose
                    // commentId equals the item's parentCommentId lose one replyCount, and every
                    // other row, including the item and the operate row, loses one count. Example:
                    // removing R2 from [F0, S1 id a, R2 parent a, O3] decrements F0 and S1
                    // replyCount, and R2 and O3 count.
                    if (decrementCounts && groupStart <= groupEnd) {
                        while (true) {
                            Object rowObj = get(groupStart);
                            CommentItem row = (CommentItem) rowObj;
                            if (row.itemType == CommentItemType.FIRST_LEVEL_COMMENT.getType()) {
                                row.replyCount--;
                            } else if (Intrinsics.areEqual(row.commentId, commentItem.parentCommentId)) {
                                row.replyCount--;
                            } else {
                                row.count--;
                            }
                            if (groupStart == groupEnd) {
                                break;
                            }
                            // groupStart is consumed by this loop and is not used afterwards.
                            groupStart++;
                        }
                    }
                    // The operate row goes only once its count is 0 and hasMore is false. It is
                    // removed before the item because it normally sits after it, so itemIndex still
                    // points at the item.
                    if (kotlin.collections.CollectionsKt.getOrNull(this, groupEnd) != null && get(groupEnd).itemType == CommentItemType.SECOND_LEVEL_COMMENT_OPERATE.getType() && get(groupEnd).count == 0 && !get(groupEnd).hasMore) {
                        remove(groupEnd);
                    }
                    // remove(int) by position.
                    remove(itemIndex);
                }
            }
        }
        AppMethodBeat.o(39759);
    }
}
