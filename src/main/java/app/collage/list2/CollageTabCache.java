/*
 * Keeps one shared, lazily created cache of collage list data per tab, keyed by int tab id in a
 * SparseArray, along with the selected tab id. Callers reach it through Companion.getInstance(),
 * which reads a synchronized Lazy whose factory builds an empty cache with currentTab set to -1.
 * updateTab copies a non-empty page of beans into that tab's own list, creating the entry on first
 * use, and can pass the result to a registered TabListener. getCurrentTab then looks up the entry
 * stored under currentTab.
 */
package app.collage.list2;

import android.util.SparseArray;


import app.trace.util.TraceHelper;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class CollageTabCache {

    /**
     * May be null; updateTab still stores the data then, but nobody is notified.
     */
    public TabListener listener;
    public SparseArray<CollageTabInfo> tabs;
    /**
     * Starts at -1; getCurrentTab returns whatever entry is stored under this key, or null.
     */
    public int currentTab;

    public static final class CollageTabInfo {

        public int currentPage;
        /**
         * updateTab clears and refills this list in place, so the listener receives the same list
         * object on each update.
         */
        public List<VideoGarviRoBean> data;

        @Override
        public String toString() {

            String str = TraceHelper.newStringBuilderAppend(36959, "VideoGarviRoTabDataInfo(currentPage=").append(this.currentPage).append(", data=").append(this.data).append(")").toString();
            AppMethodBeat.o(36959);
            return str;

        }


        @Override
        public int hashCode() {
            AppMethodBeat.i(36963);
            // Example: currentPage 3 with null data gives 3*31 + 0 = 93.
            int hashCode = ((this.currentPage * 31) + (data != null ? data.hashCode() : 0));

            AppMethodBeat.o(36963);
            return hashCode;
        }

        @Override
        public boolean equals(Object o) {
            AppMethodBeat.i(36968);
            boolean equal = true;
            if (this != o) {
                if (o instanceof CollageTabInfo) {
                    CollageTabInfo collageTabInfo = (CollageTabInfo) o;
                    if (this.currentPage != collageTabInfo.currentPage || !Intrinsics.areEqual(this.data, collageTabInfo.data)) {
                        equal = false;
                    }
                } else {
                    equal = false;
                }
            }
            AppMethodBeat.o(36968);
            return equal;
        }


        public CollageTabInfo() {
            // Starts with a fresh, mutable ArrayList because updateTab calls clear and addAll on
            // it.
            this(0, new ArrayList<>());
            AppMethodBeat.i(36942);
            AppMethodBeat.o(36942);
        }

        public CollageTabInfo(int currentPage, List<VideoGarviRoBean> data) {

            AppMethodBeat.i(36939);
            this.currentPage = currentPage;
            // Keeps the caller's list as is; updateTab reads from such an object but stores only a
            // copy of its contents.
            this.data = data;
            AppMethodBeat.o(36939);


        }
    }

    public final void setSource(String source) {

        AppMethodBeat.i(37007);

        AppMethodBeat.o(37007);
    }

    /**
     * Factory handed to the Lazy below; under SYNCHRONIZED mode the Lazy calls invoke at most
     * once, so only one cache is created.
     */
    public static final class CacheFactory extends Lambda implements kotlin.jvm.functions.Function0 {
        public static final CacheFactory INSTANCE;

        static {
            AppMethodBeat.i(37123);
            INSTANCE = new CacheFactory();
            AppMethodBeat.o(37123);
        }

        public CacheFactory() {
            super(0);
        }

        @Override
        public CollageTabCache invoke() {

            AppMethodBeat.i(37113);
            AppMethodBeat.i(37117);
            CollageTabCache tabCache = new CollageTabCache();
            AppMethodBeat.o(37117);
            AppMethodBeat.o(37113);
            return tabCache;

        }
    }

    public static final class Companion {

        public final CollageTabCache getInstance() {

            AppMethodBeat.i(37077);
            // The first call runs CacheFactory.invoke under the Lazy's lock; every later call
            // returns that same instance.
            CollageTabCache collageTabCache = (CollageTabCache) CollageTabCache.instance.getValue();
            AppMethodBeat.o(37077);
            return collageTabCache;

        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

    }

    // bit 4 of the mask leaves the notify flag at its default (false)
    public static void updateTabWithDefaults(CollageTabCache collageTabCache, int tabId, CollageTabInfo collageTabInfo, boolean notifyListener, int mask) {

        AppMethodBeat.i(37040);
        // e.g. a mask of 4 turns notifyListener = true into false; any mask without that bit passes notifyListener through.
        collageTabCache.updateTab(tabId, collageTabInfo, (mask & 4) != 0 ? false : notifyListener);
        AppMethodBeat.o(37040);


    }

    public final CollageTabInfo getCurrentTab() {

        AppMethodBeat.i(37044);

        // SparseArray.get returns null for a key with no entry, so callers must check for null.
        CollageTabInfo collageTabInfo = this.tabs.get(this.currentTab);

        AppMethodBeat.o(37044);
        return collageTabInfo;
    }

    public final void updateTab(int tabId, CollageTabInfo info, boolean notifyListener) {

        AppMethodBeat.i(37036);
        // An empty page is ignored outright: the tab's stored data and page stay as they were and
        // no listener is called.
        if (info.data.isEmpty()) {
            AppMethodBeat.o(37036);
            return;
        }
        CollageTabInfo tabInfo = this.tabs.get(tabId);

        if (tabInfo == null) {
            // First update for a tab id creates its entry with its own empty list.
            tabInfo = new CollageTabInfo();
            this.tabs.put(tabId, tabInfo);
        }
        // Clear then addAll replaces the contents rather than appending, so the entry holds
        // exactly the incoming list.
        tabInfo.data.clear();
        tabInfo.data.addAll(info.data);
        tabInfo.currentPage = info.currentPage;
        if (notifyListener) {
            TabListener tabListener = this.listener;
            if (tabListener != null) {
                // The listener gets the stored page number and the tab's own list.
                tabListener.onTabDataChanged(tabInfo.currentPage, tabInfo.data);
            }
        }

        AppMethodBeat.o(37036);
    }

    public static final Companion Companion;
    public static final kotlin.Lazy instance;

    static {
        AppMethodBeat.i(37059);
        Companion = new Companion(null);
        instance = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, CacheFactory.INSTANCE);
        AppMethodBeat.o(37059);
    }


    public CollageTabCache() {
        AppMethodBeat.i(37054);
        tabs = new SparseArray<>();
        // CollageListViewModel reads -1 here as meaning there is no cached tab.
        currentTab = -1;
        AppMethodBeat.o(37054);
    }

    public interface TabListener {

        /**
         * Receives the page number and the full list now stored for the tab.
         */
        void onTabDataChanged(int i, List<VideoGarviRoBean> list);

    }
}
