/*
 * Reorders a feed list around the item at position using that item's rerank data, then returns the
 * same list object, changed in place. It takes the related or the negative related videos, drops
 * those whose docId already appears in the list, and stamps and logs the rest. It then takes every
 * ad after position out of the list and records each one's index. A positive run removes identical
 * entries after position and inserts the related videos at an offset from position. A negative run
 * looks each related video up after position and moves it further down. Finally the ads go back.
 * Each failed precondition is thrown as a runtime exception carrying a message.
 */
package rerank;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.data.beans.ZalsaViaRerankData;

import app.advideo.AdVideoItem;
import app.advideo.AdVideoManager;
import app.brivator.report.RefreshCountCache;
import app.trace.util.TracedHelpers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import miui.common.log.LogRecorder;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class RerankTask implements Callable {
    public final List list;
    public final int position;
    public final boolean positive;
    public final int requestTimes;
    public final int source;

    public RerankTask(List list, int position, boolean positive, int requestTimes, int source) {
        this.list = list;
        this.position = position;
        this.positive = positive;
        this.requestTimes = requestTimes;
        this.source = source;
    }

    @Override
    public final Object call() {
        List list = this.list;
        int position = this.position;
        boolean positive = this.positive;
        int requestTimes = this.requestTimes;
        int source = this.source;
        AppMethodBeat.i(47228);
        Intrinsics.checkNotNullParameter(list, "$list");
        // position must be a valid index holding a ZalsaViaItem. Without rerank data the task
        // throws instead of returning a list.
        ZalsaViaItem currentItem = (ZalsaViaItem) list.get(position);
        ZalsaViaRerankData rerankData = currentItem.rerankData;
        if (rerankData == null) {
            throw TracedHelpers.newRuntimeWithMessage("rerankData empty, return", 47228);
        }
        ArrayList<ZalsaViaItem> relatedVideos;
        if (positive) {
            relatedVideos = rerankData.getRelatedVideos();
        } else {
            relatedVideos = rerankData.getNegativeRelatedVideos();
        }
        if (relatedVideos == null || relatedVideos.isEmpty()) {
            throw TracedHelpers.newRuntimeWithMessage("relatedList empty, return", 47228);
        }
        //  过滤掉已经看过或者在列表中存在的视频
        for (int relatedIndex = relatedVideos.size() - 1; -1 < relatedIndex; relatedIndex--) {
            // The loop runs from the last index down, so removing relatedIndex never shifts an
            // entry still to be checked. The inner break stops at the first docId match.
            ZalsaViaItem relatedItem = relatedVideos.get(relatedIndex);
            int listSize = list.size();
            for (int k = 0; k < listSize; k++) {
                ZalsaViaItem listItem = (ZalsaViaItem) list.get(k);
                if (Intrinsics.areEqual(relatedItem.docId, listItem.docId)) {
                    ZalsaViaItem removedItem = relatedVideos.remove(relatedIndex);
                    LogRecorder.logFormatted(3, "RerankManager", "filter list exist item, " + removedItem.docId);
                    break;
                }
            }
        }
        if (relatedVideos.isEmpty()) {
            throw TracedHelpers.newRuntimeWithMessage("filter watched list, relatedList is empty, return", 47228);
        }
        LogRecorder.logFormatted(3, "RerankManager", "before--------------------");
        int beforeSize = list.size();
        for (int index = position; index < beforeSize; index++) {
            ZalsaViaItem item = (ZalsaViaItem) list.get(index);
            LogRecorder.logFormatted(3, "RerankManager", index + "," + (item.isAd() ? "ad" : item.docId));
        }
        LogRecorder.logFormatted(3, "RerankManager", "--------related videos---------");
        Iterator relatedIterator = relatedVideos.iterator();
        while (relatedIterator.hasNext()) {
            ZalsaViaItem relatedItem = (ZalsaViaItem) relatedIterator.next();
            // Each kept related video gets this run's requestTimes and is registered with the
            // refresh count cache under source before it is logged.
            relatedItem.requestTimes = requestTimes;
            RefreshCountCache.INSTANCE.setDocCount(relatedItem, source);
            //  打印相关列表
            LogRecorder.logFormatted(3, "RerankManager", relatedItem.docId + "," + relatedItem.feedType);
        }
        //  暂存并移除当前位置之后的广告卡片，记录其原下标
        ArrayList removedAds = new ArrayList();
        int nextPosition = position + 1;
        int scanIndex = nextPosition;
        // The size is re-read on each pass, and the index only advances when nothing was removed,
        // so runs of adjacent ads are all caught. Each recorded index counts positions with
        // earlier ads already taken out. Example: position 3 with ads at 5 and 6 gives pairs (5,
        // first ad) and (5, second ad).
        while (scanIndex < list.size()) {
            if (((ZalsaViaItem) list.get(scanIndex)).isAd()) {
                removedAds.add(new Pair(Integer.valueOf(scanIndex), list.remove(scanIndex)));
            } else {
                scanIndex++;
            }
        }
        if (positive) {
            //  移除相关视频
            int removeIndex = list.size() - 1;
            // This is skipped when nothing follows position. Otherwise entries from the end down
            // to nextPosition are compared with the related videos by object identity, not by
            // docId.
            if (nextPosition <= removeIndex) {
                while (true) {
                    BaseFlowItem candidate = (BaseFlowItem) list.get(removeIndex);
                    Iterator iterator = relatedVideos.iterator();
                    while (iterator.hasNext()) {
                        if (candidate == ((ZalsaViaItem) iterator.next())) {
                            list.remove(removeIndex);
                        }
                    }
                    if (removeIndex == nextPosition) {
                        break;
                    } else {
                        removeIndex--;
                    }
                }
            }
            int insertPos = position + rerankData.getInsertPos();  //  求出相对当前位置的插入位置
            // The priority-0 ad check runs only for an index inside the list. A larger index skips
            // it and is clamped by the addAll below.
            if (insertPos < list.size() && insertPos >= 0) {
                AdVideoManager adVideoManager = AdVideoManager.INSTANCE;
                ZalsaViaItem insertItem = (ZalsaViaItem) list.get(insertPos);
                Objects.requireNonNull(adVideoManager);
                AppMethodBeat.i(42736);
                Intrinsics.checkNotNullParameter(insertItem, "zalsaViaItem");
                boolean isPinnedAd = false;
                if (Intrinsics.areEqual("ad", insertItem.feedType)) {
                    //  如果该视频是广告视频
                    Iterable<AdVideoItem> iterable = AdVideoManager.adVideoList;
                    if (iterable != null) {
                        for (AdVideoItem adVideoItem : iterable) {
                            ZalsaViaItem video = adVideoItem.getVideo();
                            // Matching means an ad card whose docId equals that of a priority-0
                            // AdVideoManager entry. The related videos then go one slot after it,
                            // so that card keeps its index.
                            if (Intrinsics.areEqual(insertItem.docId, video != null ? video.docId : null) && adVideoItem.getPriority() == 0) {
                                //   发现重合
                                isPinnedAd = true;
                                break;
                            }
                        }
                    }
                }
                AppMethodBeat.o(42736);
                if (isPinnedAd) {
                    insertPos++;  //  后移一位
                }
            }
            // Example: position 4 with insert offset 2 gives index 6. If the list now holds 5
            // items, the videos are appended at 5.
            list.addAll(insertPos > list.size() ? list.size() : insertPos, relatedVideos);  //  添加进 CardList
        } else {
            Iterator iterator = relatedVideos.iterator();
            while (iterator.hasNext()) {
                ZalsaViaItem relatedItem = (ZalsaViaItem) iterator.next();
                // -1 means the related video was not found after position. As in the positive
                // branch, the search compares by object identity.
                int itemPosition = -1;
                int listSize = list.size();
                int searchIndex = nextPosition;
                while (true) {
                    if (searchIndex >= listSize) {
                        break;
                    } else if (relatedItem == ((BaseFlowItem) list.get(searchIndex))) {
                        itemPosition = searchIndex;  //  记录冷推的相关视频下标
                        break;
                    } else {
                        searchIndex++;
                    }
                }
                if (itemPosition == -1) {
                    LogRecorder.logFormatted(3, "RerankManager", "not found itemPosition, continue");
                } else {
                    boolean wasAd = false;
                    for (Object removedAd : removedAds) {
                        // c() holds the recorded index and d() holds the ad, matching how the
                        // pairs were built when the ads were taken out.
                        if (((Number) ((Pair) removedAd).c()).intValue() == itemPosition) {
                            LogRecorder.logFormatted(3, "RerankManager", "the itemPosition original is ad");
                            wasAd = true;
                        }
                    }
                    //  如果下标是 position + 1 且不存在广告
                    if (itemPosition == nextPosition && !wasAd) {
                        LogRecorder.logFormatted(3, "RerankManager", "user see the video, not change, continue");
                        continue;
                    }
                    ZalsaViaItem movedItem = (ZalsaViaItem) list.remove(itemPosition);
                    // The target is computed from the old index but applied after the removal.
                    // Example: an item found at 6 with offset 3 targets 9. If 8 items remain, 9
                    // exceeds the size and the item stays out of the list.
                    int negativePostPos = rerankData.getNegativePostPos() + itemPosition;
                    LogRecorder.logFormatted(3, "RerankManager", "item change position, " + itemPosition + " -> " + negativePostPos + ", docId: " + movedItem.docId);
                    if (negativePostPos > list.size()) {
                        LogRecorder.logFormatted(3, "RerankManager", "newPosition > listSize, discard docId: " + movedItem.docId);
                    } else {
                        list.add(negativePostPos, movedItem);
                    }
                }
            }
        }
        // Ads go back in the order they were taken out. Each goes to its recorded index plus the
        // count of ads put back before it, or to the end if the list is now shorter.
        if (!removedAds.isEmpty()) {
            int adCount = removedAds.size();
            for (int k = 0; k < adCount; k++) {
                // Continuing the earlier example, pairs (5, a) and (5, b) go back at 5 and 6.
                // Those are their original slots if the entries before them did not change.
                int intValue = ((Number) ((Pair) removedAds.get(k)).c()).intValue() + k;
                BaseFlowItem adItem = (BaseFlowItem) ((Pair) removedAds.get(k)).d();
                // Clamping to the size appends the ad instead of letting add throw on an index
                // past the end.
                if (intValue > list.size()) {
                    intValue = list.size();
                }
                list.add(intValue, adItem);
            }
        }
        LogRecorder.logFormatted(3, "RerankManager", "--------------------after");
        int afterSize = list.size();
        for (int index = position; index < afterSize; index++) {
            ZalsaViaItem item = (ZalsaViaItem) list.get(index);
            LogRecorder.logFormatted(3, "RerankManager", index + "," + (item.isAd() ? "ad" : item.docId));
        }
        AppMethodBeat.o(47228);
        // The caller gets back the instance it passed in, now reordered, and not a copy.
        return list;
    }
}
