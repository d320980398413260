/*
 * Times feed requests and reports their outcome as analytics events. LoadListener reacts to feed
 * load results. When requestStartTimeMs is above zero, it measures elapsed time on network loads
 * and failures and dispatches an imp_start_videorequest event through _StartTracker. It then asks
 * the weakly held FeedLoadCallback to refresh. Cached loads instead record the session trace of
 * one item. reportFirstPopularCount separately reports how many items of a page were fetched
 * rather than cached.
 */
package app.norteria;

import android.os.SystemClock;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.report.SessionActionsRecorder;
import app.norteria.loader.FeedDataManager;
import app.trace.util.TraceHelper;
import app.trace.util.TracedHelpers;
import app.util.UserUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;

import app.model.ErrorCode;
import net.gardanex.NetworkException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class FeedLoadTracker {
    public static final FeedLoadTracker INSTANCE;
    /**
     * A WeakReference does not keep the callback's owner alive. A null field or a cleared
     * reference just skips the refresh call.
     */
    public static WeakReference<FeedLoadCallback> callback;
    public static final LoadListener listener;
    /**
     * Start of the current request on the SystemClock.elapsedRealtime clock; a value of zero or
     * less means no timing is reported.
     */
    public static long requestStartTimeMs;

    public interface FeedLoadCallback {
        void onLoadEnd();

        void onRefresh();
    }

    public static final class LoadListener implements FeedDataManager.Listener {
        @Override
        public void onItemChanged(BaseFlowItem baseFlowItem) {
            // Item changes are not tracked; only the trace bracket runs.
            AppMethodBeat.i(33226);
            AppMethodBeat.o(33226);
        }

        @Override
        public void onEvent(boolean refresh, NetworkException networkException) {
            AppMethodBeat.i(33224);
            FeedLoadTracker instance = FeedLoadTracker.INSTANCE;
            if (FeedLoadTracker.requestStartTimeMs > 0) {
                // Example: a request started at 12000 ms that fails at 12850 ms reports
                // loading_time_ms 850.
                long elapsedRealtime = SystemClock.elapsedRealtime() - FeedLoadTracker.requestStartTimeMs;
                // networkException is dereferenced here, so this path needs a non-null exception.
                // A null error code, or a null toString result, is reported as "unknown".
                ErrorCode errorCode = networkException.error;
                String error;
                if (errorCode == null || (error = errorCode.toString()) == null) {
                    error = "unknown";
                }
                // Failures are always reported with type "request", since false is passed as
                // fromCache.
                FeedLoadTracker._StartTracker(instance, elapsedRealtime, error, false);
            }
            WeakReference<FeedLoadCallback> weakReference = FeedLoadTracker.callback;
            if (weakReference != null) {
                FeedLoadCallback feedLoadCallback = weakReference.get();
                if (feedLoadCallback != null) {
                    // The callback is asked to refresh after failures as well as after network
                    // loads.
                    feedLoadCallback.onRefresh();
                }
            }
            AppMethodBeat.o(33224);
        }

        @Override
        public void onDataLoaded(boolean refresh, boolean fromCache, List<BaseFlowItem> list) {
            AppMethodBeat.i(33219);
            // Only network loads are timed, preloaded and followed by a refresh; cached loads take
            // the trace branch instead.
            if (!fromCache) {
                FeedLoadTracker instance = FeedLoadTracker.INSTANCE;
                if (FeedLoadTracker.requestStartTimeMs > 0) {
                    // fromCache is false on this branch, so the event type is "request" and error
                    // is null.
                    FeedLoadTracker._StartTracker(instance, SystemClock.elapsedRealtime() - FeedLoadTracker.requestStartTimeMs, null, fromCache);
                }
                if (list.size() > 0) {
                    // Preloading starts at index 0 of the loaded items and is skipped for an empty
                    // list.
                    VideoCacheManager.getInstance().preloadItems(list, 0);
                }
                WeakReference<FeedLoadCallback> weakReference = FeedLoadTracker.callback;
                if (weakReference != null) {
                    FeedLoadCallback feedLoadCallback = weakReference.get();
                    if (feedLoadCallback != null) {
                        feedLoadCallback.onRefresh();
                    }
                }
            } else if (!list.isEmpty()) {
                // For cached pages, the trace comes from the single item chosen by
                // TracedHelpers.getFromEndOffset.
                BaseFlowItem baseFlowItem = (BaseFlowItem) TracedHelpers.getFromEndOffset(list, -1);
                // The chosen item's channelId and traceId become the session trace; an empty
                // cached list records nothing.
                SessionActionsRecorder.Companion.getInstance().recordSessionTrace(baseFlowItem.channelId, baseFlowItem.traceId);
            }
            AppMethodBeat.o(33219);
        }
    }

    static {
        AppMethodBeat.i(32846);
        // INSTANCE and listener are created once, when the class is loaded.
        INSTANCE = new FeedLoadTracker();
        listener = new LoadListener();
        AppMethodBeat.o(32846);
    }

    /**
     * Reports video_num as the total item count and request_video_count as the count of items
     * whose feedType is not "cache". Items that are not ZalsaViaItem are treated as having a null
     * feed type, so they count as requested. For example, 10 items with 3 cached give 10 and 7.
     */
    public final void reportFirstPopularCount(List<BaseFlowItem> list) {
        AppMethodBeat.i(32842);
        List arrayList = new ArrayList();
        for (Object next : list) {
            BaseFlowItem baseFlowItem = (BaseFlowItem) next;
            String str = null;
            if (!(baseFlowItem instanceof ZalsaViaItem)) {
                baseFlowItem = null;
            }
            ZalsaViaItem zalsaViaItem = (ZalsaViaItem) baseFlowItem;
            if (zalsaViaItem != null) {
                str = zalsaViaItem.feedType;
            }
            // An item whose feedType is unset is also kept, because Objects.equals(null, "cache")
            // is false.
            if (!Objects.equals(str, "cache")) {
                arrayList.add(next);
            }
        }
        Map newHashMapTraced = TraceHelper.newHashMapTraced(24832, 24832);
        Integer valueOf = Integer.valueOf(list.size());
        AppMethodBeat.i(25243);
        Map sensorsParams = new HashMap();
        sensorsParams.put("video_num", valueOf);
        AppMethodBeat.o(25243);
        Integer valueOf2 = Integer.valueOf(arrayList.size());
        AppMethodBeat.i(25243);
        if (sensorsParams == null) {
            sensorsParams = new HashMap();
        }
        sensorsParams.put("request_video_count", valueOf2);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(24848);
        // The reporting switch is read once, when the event is built, so a later change does not
        // affect this event.
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("first_popular_video_count", newHashMapTraced, null, null, null, sensorsParams, null, null, false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.dispatchTraced(25261, reportEvent, 32842);
    }

    /**
     * Builds and dispatches imp_start_videorequest with elapsed time, first-open text, the error
     * (null on success) and type "cache" or "request". The FeedLoadTracker argument is not read.
     */
    public static final void _StartTracker(FeedLoadTracker feedLoadTracker, long elapsedMs, String error, boolean fromCache) {
        AppMethodBeat.i(32849);
        AppMethodBeat.i(32837);
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = "imp_start_videorequest";
        builder.putSensorsParam("loading_time_ms", elapsedMs);
        builder.putSensorsParam("first_open", UserUtils.getFirstStartText());
        builder.putSensorsParam("error", error);
        builder.putSensorsParam("type", fromCache ? "cache" : "request");
        builder.enableSensors();
        builder.build().dispatch();
        AppMethodBeat.o(32837);
        AppMethodBeat.o(32849);
    }

    /**
     * The static form that Kotlin callers use (FeedLoadTracker.reportFirstPopularCount(items)); it
     * reports through INSTANCE.
     */
    public static void reportFirstPopularCount(java.util.Collection<? extends BaseFlowItem> items) {
        // Items are copied into a new ArrayList, so any Collection works; an empty collection
        // reports 0 for both counts.
        INSTANCE.reportFirstPopularCount(new ArrayList<BaseFlowItem>(items));
    }
}
