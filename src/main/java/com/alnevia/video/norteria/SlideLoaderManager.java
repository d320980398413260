/*
 * Keeps one process-wide set of feed loaders, keyed by feed name, and sends every call for a feed
 * to its FeedDataManager. refresh asks the loader to load and updateData hands it a response.
 * getItems, hasMore, clear and removeItem read or change the loader's item list. Listeners sit as
 * weak references in the loader's listener set, and a lifecycle observer can drop them when their
 * owner is destroyed. A key with no loader makes each method do nothing, return false or return a
 * new empty list.
 */
package com.alnevia.video.norteria;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.content.filter.VideoWatchedRecorder;
import app.norteria.loader.FeedDataManager;
import app.norteria.loader.FollowSlideLoader;
import app.norteria.loader.ListenerMatchFilter;
import app.norteria.loader.NearbySlideLoader;
import app.norteria.loader.PopularSlideLoader;
import app.trace.util.TraceHelper;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SlideLoaderManager {
    /**
     * Filled once in the constructor with three loaders, under ssss_popular, ssss_follow and
     * ssss_local; any other key finds no loader.
     */
    public Map<String, FeedDataManager> loaders;

    /**
     * The JVM initialises this holder, and so builds the single manager, on the first getInstance
     * call, and class initialisation runs only once even when first calls come at the same time.
     */
    public static final class InstanceHolder {
        public static final SlideLoaderManager INSTANCE;

        static {
            AppMethodBeat.i(22942);
            INSTANCE = new SlideLoaderManager();
            AppMethodBeat.o(22942);
        }
    }

    /**
     * Only onDestroy does work: it unregisters through the singleton, because the observer keeps
     * just the key and the listener.
     */
    public static class ListenerAutoRemove implements DefaultLifecycleObserver {
        public String key;
        public FeedDataManager.Listener listener;

        public ListenerAutoRemove(String str, FeedDataManager.Listener listener2) {
            this.key = str;
            this.listener = listener2;
        }

        @Override
        public void onCreate(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onCreate(owner);
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            AppMethodBeat.i(22331);
            InstanceHolder.INSTANCE.removeListener(this.key, this.listener);
            AppMethodBeat.o(22331);
        }

        @Override
        public void onPause(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onPause(owner);
        }

        @Override
        public void onResume(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onResume(owner);
        }

        @Override
        public void onStart(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onStart(owner);
        }

        @Override
        public void onStop(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onStop(owner);
        }
    }

    private SlideLoaderManager() {
        this.loaders = TraceHelper.newHashMap(22386);
        this.loaders.put("ssss_popular", new PopularSlideLoader());
        this.loaders.put("ssss_follow", new FollowSlideLoader());
        this.loaders.put("ssss_local", new NearbySlideLoader());
        AppMethodBeat.o(22386);
    }

    public static SlideLoaderManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * An unknown key registers nothing and attaches no observer. Each call wraps the listener in a
     * new WeakReference, and references compare by identity, so adding the same listener twice
     * leaves two entries and gives two onItemRemoved calls per removal.
     */
    public void addListener(String str, FeedDataManager.Listener listener, LifecycleOwner owner) {
        AppMethodBeat.i(22442);
        FeedDataManager feedDataManager = this.loaders.get(str);
        if (feedDataManager != null) {
            feedDataManager.listeners.add(new WeakReference<>(listener));
            if (owner != null) {
                // With a null owner the entry stays until removeListener is called; if the
                // listener is collected first, its cleared reference stays in the set.
                owner.getLifecycle().addObserver(new ListenerAutoRemove(str, listener));
            }
        }
        AppMethodBeat.o(22442);
    }

    public void refresh(String str) {
        AppMethodBeat.i(22406);
        FeedDataManager feedDataManager = this.loaders.get(str);
        if (feedDataManager != null) {
            feedDataManager.requestLoad();
        }
        AppMethodBeat.o(22406);
    }

    /**
     * Empties the list in place and notifies no one, so any list a caller got from getItems is now
     * empty too.
     */
    public void clear(String str) {
        AppMethodBeat.i(22434);
        FeedDataManager feedDataManager = this.loaders.get(str);
        if (feedDataManager != null) {
            feedDataManager.items.clear();
        }
        AppMethodBeat.o(22434);
    }

    public void updateData(String str, Object obj) {
        AppMethodBeat.i(22400);
        FeedDataManager feedDataManager = this.loaders.get(str);
        if (feedDataManager != null) {
            feedDataManager.handleResponse(obj);
        }
        AppMethodBeat.o(22400);
    }

    /**
     * Returns the loader's own list, not a copy, so filtering removes watched items from the
     * loader for good. With filterWatched set, every item must be a ZalsaViaItem or the cast
     * throws ClassCastException.
     */
    public List<BaseFlowItem> getItems(String str, boolean filterWatched) {
        AppMethodBeat.i(22422);
        FeedDataManager feedDataManager = this.loaders.get(str);
        if (feedDataManager != null) {
            List<BaseFlowItem> items = feedDataManager.items;
            if (filterWatched) {
                // Walk backwards so removals don't shift the unvisited items.
                int size = items.size();
                // Example: items [a, b, c] with b watched. Size 3 checks index 2 (c), then index 1
                // (b, removed, leaving [a, c]), then index 0 (a); c moves only after it was
                // checked.
                while (--size >= 0) {
                    if (VideoWatchedRecorder.isWatched(((ZalsaViaItem) items.get(size)).docId)) {
                        items.remove(size);
                    }
                }
            }
            AppMethodBeat.o(22422);
            return items;
        }
        AppMethodBeat.o(22422);
        return new ArrayList<>();
    }

    public boolean hasMore(String str) {
        AppMethodBeat.i(22412);
        FeedDataManager feedDataManager = this.loaders.get(str);
        if (feedDataManager != null) {
            boolean hasMore = feedDataManager.hasMore();
            AppMethodBeat.o(22412);
            return hasMore;
        }
        AppMethodBeat.o(22412);
        return false;
    }

    /**
     * List.remove drops only the first equal item and may find none, but listeners are told about
     * baseFlowItem either way; a null item changes nothing and notifies no one.
     */
    public void removeItem(String str, BaseFlowItem baseFlowItem) {
        AppMethodBeat.i(22427);
        FeedDataManager feedDataManager = this.loaders.get(str);
        if (feedDataManager != null && baseFlowItem != null) {
            feedDataManager.items.remove(baseFlowItem);
            Iterator<WeakReference<FeedDataManager.Listener>> iterator = feedDataManager.listeners.iterator();
            while (iterator.hasNext()) {
                // get() returns null once the listener was collected; such references are skipped
                // but left in the set.
                FeedDataManager.Listener listener = iterator.next().get();
                if (listener != null) {
                    listener.onItemRemoved(baseFlowItem);
                }
            }
        }
        AppMethodBeat.o(22427);
    }

    public void removeListener(String str, FeedDataManager.Listener listener) {
        AppMethodBeat.i(22448);
        FeedDataManager feedDataManager = this.loaders.get(str);
        if (feedDataManager != null) {
            Set<WeakReference<FeedDataManager.Listener>> listeners = feedDataManager.listeners;
            ListenerMatchFilter filter = new ListenerMatchFilter(listener);
            // Kotlin's removeAll drops every reference that the filter built from listener
            // accepts; ListenerMatchFilter decides what counts as a match.
            kotlin.collections.CollectionsKt.removeAll(listeners, filter);
        }
        AppMethodBeat.o(22448);
    }
}
