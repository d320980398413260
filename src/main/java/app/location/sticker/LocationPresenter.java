/*
 * Presenter for the sticker location list. It lazily builds a single LocationLoader, fetches the
 * location list through it, and throttles fetches with a timestamp kept in KvPrefs under
 * pref_location_last_refresh_time. That timestamp is written only after a successful load. Results
 * go into the base list only while item is set, and errors update the status. onBindItem forwards
 * the given location to the listener and reports a click_sticker_location event.
 */
package app.location.sticker;

import android.view.View;


import app.trace.util.TraceHelper;
import app.data.loader.BaseDataLoader;
import app.video.upload.EventTracker;
import app.trend.list.BaseListPresenter;
import app.cloudconfig.KvPrefs;
import app.report.ReportEvent;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import net.gardanex.NetworkException;

public final class LocationPresenter extends BaseListPresenter {
    /**
     * May be null, in which case onBindItem skips the callback but still reports the event.
     */
    public OnLocationClickListener listener;
    /**
     * Backed by LoaderFactory: kotlin's lazy creates the loader on the first getValue and returns
     * that same instance afterwards.
     */
    public final Lazy loader;

    public interface OnLocationClickListener {
        void onLocationClick(String str);
    }

    /**
     * Factory with no state whose invoke creates a fresh LocationLoader; the lazy delegate runs it
     * only once.
     */
    public static final class LoaderFactory extends Lambda implements Function0 {
        public static final LoaderFactory INSTANCE;

        static {
            AppMethodBeat.i(35606);
            INSTANCE = new LoaderFactory();
            AppMethodBeat.o(35606);
        }

        public LoaderFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            LocationLoader locationLoader;
            AppMethodBeat.i(35597);
            AppMethodBeat.i(35601);
            locationLoader = new LocationLoader();
            AppMethodBeat.o(35601);
            AppMethodBeat.o(35597);
            return locationLoader;
        }
    }

    public LocationPresenter(OnLocationClickListener onLocationClickListener) {
        AppMethodBeat.i(35575);
        this.listener = onLocationClickListener;
        this.loader = kotlin.LazyKt.lazy(LoaderFactory.INSTANCE);
        AppMethodBeat.o(35575);
    }

    @Override
    public void onBindItem(View view, Object obj, int i) {
        String str = (String) obj;
        AppMethodBeat.i(35572);
        AppMethodBeat.i(35570);
        Intrinsics.checkNotNullParameter(view, "itemView");
        Intrinsics.checkNotNullParameter(str, "item");
        Intrinsics.checkNotNullParameter(view, "itemView");
        OnLocationClickListener onLocationClickListener = this.listener;
        if (onLocationClickListener != null) {
            onLocationClickListener.onLocationClick(str);
        }
        EventTracker eventReporter = EventTracker.INSTANCE;
        AppMethodBeat.i(38078);
        Intrinsics.checkNotNullParameter(str, "location");
        // The single location entry is copied into a fresh params map, which becomes the payload
        // passed to ReportEvent.
        HashMap hashMap = new HashMap();
        hashMap.put("location", str);
        AppMethodBeat.i(24832);
        HashMap params = new HashMap();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24838);
        if (!hashMap.isEmpty()) {
            params.putAll(hashMap);
        }
        // The reportEnabled flag is read fresh on each call and passed into the event.
        boolean reportEnabled = TraceHelper.getUInstance(24838, 24848).reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("click_sticker_location", params, null, null, null, null, null, null,
                false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        AppMethodBeat.o(25261);
        reportEvent.dispatch();
        AppMethodBeat.o(38078);
        AppMethodBeat.o(35570);
        AppMethodBeat.o(35572);
    }

    // Reloads only when forced or when the last successful refresh is not within the past three hours.
    @Override
    public void refresh(boolean force) {
        AppMethodBeat.i(35567);
        LocationLoader loader = getLoader();
        Objects.requireNonNull(loader);
        AppMethodBeat.i(35593);
        long currentTimeMillis = System.currentTimeMillis();
        AppMethodBeat.i(35599);
        long lastRefreshTime = KvPrefs.getLong("pref_location_last_refresh_time", 0);
        AppMethodBeat.o(35599);
        long elapsed = currentTimeMillis - lastRefreshTime;
        // lastRefreshTime is 0 when none was saved, so elapsed is huge and a load runs. An elapsed
        // value of zero or less means the stored time is now or ahead of the clock, which also
        // reloads. Example: a refresh one hour ago gives elapsed 3,600,000, which is under
        // 10,800,000, so an unforced call does nothing and no callback fires.
        if (force || elapsed <= 0 || elapsed >= 10800000) {
            loader.loadFromNet(null, new BaseDataLoader.Callback<String>() {

                @Override // app.data.loader.BaseDataLoader.Callback
                public void onError(NetworkException networkException) {
                    AppMethodBeat.i(35571);
                    // The status is updated only while item is set, with force passed through to
                    // updateStatus.
                    if (LocationPresenter.this.item != null) {
                        LocationPresenter.this.updateStatus(force, networkException);
                    }
                    AppMethodBeat.o(35571);
                }

                @Override // app.data.loader.BaseDataLoader.Callback
                public void onSuccess(List<String> list) {
                    AppMethodBeat.i(35569);
                    if (LocationPresenter.this.item != null) {
                        // The data is applied with the same force flag that started this load.
                        BaseListPresenter.loadDataWithDefaults(LocationPresenter.this, force, list, false, false, 12, null);
                    }
                    LocationPresenter presenter = LocationPresenter.this;
                    AppMethodBeat.i(35581);
                    LocationLoader locationLoader = presenter.getLoader();
                    AppMethodBeat.o(35581);
                    Objects.requireNonNull(locationLoader);
                    AppMethodBeat.i(35594);
                    // The timestamp is saved even when item is null and never after an error, so a
                    // failed load is retried on the next call.
                    KvPrefs.putLong("pref_location_last_refresh_time", System.currentTimeMillis());
                    AppMethodBeat.o(35594);
                    AppMethodBeat.o(35569);
                }
            });
        }
        AppMethodBeat.o(35593);
        AppMethodBeat.o(35567);
    }

    public final LocationLoader getLoader() {
        AppMethodBeat.i(35560);
        // Runs LoaderFactory on the first call only.
        LocationLoader locationLoader = (LocationLoader) this.loader.getValue();
        AppMethodBeat.o(35560);
        return locationLoader;
    }
}
