/*
 * Turns feed load outcomes into refresh analytics events for three fixed channels. The constructor
 * registers refresh types 1 and 3 only when the channel id is in channelIds. For any other id,
 * refreshTypes stays null and nothing is ever reported. A caller sets pendingRefreshType before a
 * load. When FeedDataManager dispatches an error (onEvent) or data (onDataLoaded) to this
 * listener, reportRefresh consumes that value. If it matches a registered type, it launches a
 * ReportVideoRefreshTask on the computation scope with the exception or null.
 */
package app.norteria.loader;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;

import app.coroutine.CoroutineProvider;
import app.norteria.report.ReportVideoRefreshTask;
import app.norteria.report.NorteRiaDataReportHelper;
import app.trace.util.TraceHelper;
import app.util.AppUtilsKt;

import net.gardanex.NetworkException;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class FeedChannel implements FeedDataManager.Listener {
    public final String channelId;
    /**
     * The three channel ids that get refresh reporting. As a field initializer, it is filled in
     * before the constructor body checks it.
     */
    public final Set<String> channelIds = kotlin.collections.SetsKt.setOf(new String[]{"ssss_follow", "ssss_local", "ssss_popular"});
    /**
     * -1 means no refresh is pending. Any value other than 1 or 3 produces no event.
     */
    public int pendingRefreshType = -1;
    /**
     * Null for channels outside channelIds, which turns reporting off for them.
     */
    public HashSet<Integer> refreshTypes;

    public FeedChannel(String channelId) {
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        this.channelId = channelId;
        if (this.channelIds.contains(channelId)) {
            int[] types = new int[]{1, 3};
            if (this.refreshTypes == null) {
                this.refreshTypes = new HashSet();
            }
            for (int i : types) {
                HashSet hashSet = this.refreshTypes;
                if (hashSet != null) {
                    hashSet.add(Integer.valueOf(i));
                }
            }
        }
    }

    @Override
    public void onEvent(boolean isPull, NetworkException e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // A failed load reports with its exception, while onDataLoaded passes null, so the task
        // can tell failure from success.
        reportRefresh(e);
    }

    @Override
    public void onDataLoaded(boolean isPull, boolean useCache, List<BaseFlowItem> list) {
        Intrinsics.checkNotNullParameter(list, "data");
        reportRefresh(null);
    }

    public final void reportRefresh(NetworkException networkException) {
        // The pending type is read and reset before anything else. A second callback for the same
        // load then finds -1 and reports nothing.
        int refreshType = this.pendingRefreshType;
        this.pendingRefreshType = -1;
        HashSet<Integer> hashSet = this.refreshTypes;
        if (hashSet != null) {
            for (Number intValue : hashSet) {
                if (intValue.intValue() == refreshType) {
                    String eventName;
                    // Type 1 maps to pull_down_refresh and type 3 to click_refresh. Any other
                    // matched value skips to the next set element.
                    if (refreshType != 1) {
                        if (refreshType != 3) {
                            continue;
                        } else {
                            eventName = "click_refresh";
                        }
                    } else {
                        eventName = "pull_down_refresh";
                    }
                    String str = this.channelId;
                    String source;
                    // This is a string switch done by hash code, with each case confirming the
                    // match by equals. An id outside the three channels reaches continue and sends
                    // nothing. Example: channel ssss_local with pending type 1 reports
                    // pull_down_refresh from source nearby.
                    switch (str.hashCode()) {
                        case 609869402:
                            if (!str.equals("ssss_popular")) {
                                continue;
                            }
                            source = "popular";
                            break;
                        case 980179984:
                            if (!str.equals("ssss_follow")) {
                                continue;
                            }
                            source = "following";
                            break;
                        case 1838266156:
                            if (!str.equals("ssss_local")) {
                                continue;
                            }
                            source = "nearby";
                            break;
                        default:
                            continue;
                    }
                    NorteRiaDataReportHelper norteRiaDataReportHelper = NorteRiaDataReportHelper.INSTANCE;
                    TraceHelper.checkTwoPairs(33246, eventName, "eventName", source, "source");
                    // The report runs asynchronously in the computation scope, and this method
                    // returns without waiting for it.
                    new ReportVideoRefreshTask(networkException, eventName, source).launchIn(CoroutineProvider.instance.getComputationScope());
                    AppMethodBeat.o(33246);
                }
            }
        }
    }
}
