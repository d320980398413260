/*
 * Keeps one shared StickerDataManager per process, created on the first Companion.getInstance call
 * through a synchronized lazy that calls InstanceFactory. The manager relays clip updates and mic
 * switch changes to a single ClipListener. It also keeps a list of ItemSelectListener objects
 * without duplicates. Clips passed to notifyClipsChanged are copied into pendingClips, and that
 * list is what the listener receives.
 */
package app.bratatro.ui;


import com.tencent.matrix.trace.core.AppMethodBeat;

import app.effect.asset.TemplateItem;
import app.trace.util.TraceHelper;

import java.util.ArrayList;
import java.util.List;

public final class StickerDataManager {
    public static final kotlin.Lazy lazyInstance;
    public static final Companion COMPANION = new Companion(null);
    public ClipListener clipListener;
    public long startTime;
    public long endTime;
    public long trimStart;
    public long trimEnd;
    // Opens the trace section that the constructor closes
    public final List<TemplateItem> pendingClips = TraceHelper.newArrayListTraced(35907);
    public List<ItemSelectListener> itemListeners = new ArrayList<>();

    public StickerDataManager() {
        AppMethodBeat.o(35907);
    }

    public final void addItemListener(ItemSelectListener itemSelectListener) {
        AppMethodBeat.i(35899);
        // Adding a listener that is already present (by equals) does nothing, so each one appears
        // at most once.
        if (!this.itemListeners.contains(itemSelectListener)) {
            this.itemListeners.add(itemSelectListener);
        }
        AppMethodBeat.o(35899);
    }

    public final void removeItemListener(ItemSelectListener itemSelectListener) {
        AppMethodBeat.i(35904);
        if (this.itemListeners.contains(itemSelectListener)) {
            this.itemListeners.remove(itemSelectListener);
        }
        AppMethodBeat.o(35904);
    }

    /**
     * A null list just empties pendingClips, and the listener is still called with an empty list.
     * The listener gets pendingClips itself, whose contents the next call clears and refills.
     * Nothing is sent while clipListener is null.
     */
    public final void notifyClipsChanged(int i, List<? extends TemplateItem> list, String str) {
        AppMethodBeat.i(35884);
        this.pendingClips.clear();
        if (list != null) {
            this.pendingClips.addAll(list);
        }
        ClipListener clipListener = this.clipListener;
        if (clipListener != null) {
            clipListener.onClipsUpdated(i, this.pendingClips, str);
        }
        AppMethodBeat.o(35884);
    }

    public final void notifyMicChanged(boolean z) {
        AppMethodBeat.i(35888);
        ClipListener clipListener = this.clipListener;
        if (clipListener != null) {
            clipListener.onMicSwitchChanged(z);
        }
        AppMethodBeat.o(35888);
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public final StickerDataManager getInstance() {
            AppMethodBeat.i(35952);
            kotlin.Lazy access$getLazyInstance$cp = StickerDataManager.lazyInstance;
            Companion companion = StickerDataManager.COMPANION;
            // The first call runs InstanceFactory.invoke; every later call returns the same cached
            // manager.
            StickerDataManager stickerDataManager = (StickerDataManager) access$getLazyInstance$cp.getValue();
            AppMethodBeat.o(35952);
            return stickerDataManager;
        }
    }

    public interface ClipListener {
        void onClipsUpdated(int i, List<? extends TemplateItem> list, String str);

        void onMicSwitchChanged(boolean z);
    }

    public interface ItemSelectListener {
        void onItemSelected(int i, TemplateItem templateItem);
    }

    static {
        AppMethodBeat.i(35910);
        // Runs after COMPANION is built. SYNCHRONIZED mode means concurrent first calls to
        // getInstance create only one manager.
        lazyInstance = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, InstanceFactory.instance);
        AppMethodBeat.o(35910);
    }

    // effects: read by FilterLayout, stamped by FilterLayoutHandler.
    /** When the effect list last came back empty (ms); the filter list refetches after 5 minutes. */
    public long lastLoadTime;
}
