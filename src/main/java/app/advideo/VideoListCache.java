/*
 * Keeps video lists in a shared memory cache under derived string keys, and defines two value
 * classes with field-by-field equality. saveVideoList and getVideoList form a pair: both append
 * the same suffix to the caller's key, so a list saved under one key is read back only with that
 * exact key. The value classes compare, hash and print all of their fields.
 */
package app.advideo;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;

import app.trace.util.TraceHelper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VideoListCache {

    /**
     * Single shared instance created in the static block; it holds no fields, so all state lives
     * in the memory cache.
     */
    public static final VideoListCache INSTANCE;

    static {
        AppMethodBeat.i(32333);
        INSTANCE = new VideoListCache();
        AppMethodBeat.o(32333);
    }

    public static final class VideoDetail {

        public final List<BaseFlowItem> itemList;

        public final Integer itemRemovedCount;

        public final Integer scrollPosition;

        /**
         * Stores the caller's list reference itself, so later changes to that list show through
         * this object and affect equals and hashCode.
         */
        public VideoDetail(List<? extends BaseFlowItem> itemList, Integer scrollPosition, Integer itemRemovedCount) {
            this.itemList = (List<BaseFlowItem>) itemList;
            this.scrollPosition = scrollPosition;
            this.itemRemovedCount = itemRemovedCount;
        }

        @Override
        public boolean equals(Object other) {
            AppMethodBeat.i(33818);
            if (this != other) {
                if (other instanceof VideoDetail) {
                    VideoDetail videoDetail = (VideoDetail) other;
                    // All three fields are compared with null-safe equality, so two details with
                    // null lists and equal numbers are equal.
                    if (Intrinsics.areEqual(this.itemList, videoDetail.itemList) && Intrinsics.areEqual(this.scrollPosition, videoDetail.scrollPosition) && Intrinsics.areEqual(this.itemRemovedCount, videoDetail.itemRemovedCount)) {
                        AppMethodBeat.o(33818);
                        return true;
                    }
                }
                AppMethodBeat.o(33818);
                return false;
            }
            AppMethodBeat.o(33818);
            return true;
        }

        @Override
        public int hashCode() {
            AppMethodBeat.i(33814);
            List<BaseFlowItem> list = this.itemList;
            int i = 0;
            // Fields are combined with a multiplier of 31 and nulls count as 0: null list, scroll
            // 5 and removed 2 give (0*31+5)*31+2 = 157.
            int hashCode = (list != null ? list.hashCode() : 0) * 31;
            Integer num = this.scrollPosition;
            int hashCode2 = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
            Integer num2 = this.itemRemovedCount;
            if (num2 != null) {
                i = num2.hashCode();
            }
            AppMethodBeat.o(33814);
            return hashCode2 + i;
        }

        @Override
        public String toString() {
            StringBuilder append = TraceHelper.newStringBuilder(33810, "VideoDetail(itemList=");
            append.append(this.itemList);
            append.append(", scrollPosition=");
            append.append(this.scrollPosition);
            append.append(", itemRemovedCount=");
            append.append(this.itemRemovedCount);
            append.append(")");
            String text = append.toString();
            AppMethodBeat.o(33810);
            return text;
        }
    }

    public static final class VideoList {

        public final List<BaseFlowItem> itemList;

        /**
         * Like VideoDetail, keeps the given list reference rather than a copy.
         */
        public VideoList(List<? extends BaseFlowItem> itemList) {
            this.itemList = (List<BaseFlowItem>) itemList;
        }

        @Override
        public boolean equals(Object other) {
            AppMethodBeat.i(34033);
            if (this != other) {
                // Equal only to another VideoList whose list is null-safely equal; the list's own
                // equals decides, so for ordinary lists both order and contents matter.
                if (!(other instanceof VideoList) || !Intrinsics.areEqual(this.itemList, ((VideoList) other).itemList)) {
                    AppMethodBeat.o(34033);
                    return false;
                }
                AppMethodBeat.o(34033);
                return true;
            }
            AppMethodBeat.o(34033);
            return true;
        }

        @Override
        public int hashCode() {
            AppMethodBeat.i(34030);
            List<BaseFlowItem> list = this.itemList;
            // Matches equals: a null list hashes to 0, otherwise to the list's own hash.
            int hashCode = list != null ? list.hashCode() : 0;
            AppMethodBeat.o(34030);
            return hashCode;
        }

        @Override
        public String toString() {
            StringBuilder append = TraceHelper.newStringBuilder(34028, "VideoList(itemList=");
            append.append(this.itemList);
            append.append(")");
            String text = append.toString();
            AppMethodBeat.o(34028);
            return text;
        }
    }

    /**
     * For key "home" this reads "home video_list"; the result is cast to VideoList, which holds
     * for entries written by saveVideoList.
     */
    public final VideoList getVideoList(String key) {
        AppMethodBeat.i(32324);
        // A null key throws at once rather than looking up a "null video_list" entry.
        Intrinsics.checkNotNullParameter(key, "key");
        VideoList videoList = (VideoList) app.cache.store.MemoryCache.INSTANCE.get(key + " video_list");
        AppMethodBeat.o(32324);
        return videoList;
    }

    public final void saveVideoList(String key, VideoList videoList) {
        AppMethodBeat.i(32320);
        Intrinsics.checkNotNullParameter(key, "key");
        // Both arguments must be non-null; the checks throw before anything reaches the cache.
        Intrinsics.checkNotNullParameter(videoList, "videoList");
        app.cache.store.MemoryCache.INSTANCE.put(key + " video_list", videoList);
        AppMethodBeat.o(32320);
    }
}
