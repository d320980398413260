/*
 * Blacklist screen built on BaseRefreshFragment: it supplies the BlacklistAdapter and
 * BlacklistPresenter the base class asks for. When its view is created, it reports an impression
 * event and sets the empty-state image and tip. loadData, onDestroyView and releaseResources add
 * nothing beyond trace markers and the base-class calls.
 */
package app.blacklist;

import android.os.Bundle;
import android.view.View;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.DefaultEmptyView;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trend.list.BaseRefreshFragment;
import com.alnevia.view.adapter.BaseQuickAdapter;
import app.ui.holder.ItemHolder;

import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BlacklistFragment extends BaseRefreshFragment<BlacklistPresenter, BlacklistInfo> {
    /**
     * Holds no state; it is created once in the static initializer.
     */
    public static final Companion companion;

    static {
        AppMethodBeat.i(42056);
        companion = new Companion(null);
        AppMethodBeat.o(42056);
    }

    @Override
    public BaseQuickAdapter<BlacklistInfo, BaseQuickViewHolder> createAdapter() {
        AppMethodBeat.i(42046);
        // The fragment context is passed in; if getContext() returns null, the adapter's button
        // labels stay null.
        BlacklistAdapter blacklistAdapter = new BlacklistAdapter(getContext(), R.layout.item_blacklist_layout);
        AppMethodBeat.o(42046);
        return blacklistAdapter;
    }

    @Override
    public void loadData() {
        AppMethodBeat.i(42042);
        super.loadData();
        AppMethodBeat.o(42042);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(42065);
        super.onDestroyView();
        // inlined body of releaseResources()
        AppMethodBeat.i(42063);
        AppMethodBeat.o(42063);
        AppMethodBeat.o(42065);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        AppMethodBeat.i(42038);
        super.onViewCreated(view, bundle);
        BlacklistTracker blacklistTracker = BlacklistTracker.instance;
        // instance is assigned in BlacklistTracker's static initializer, so it is already set when
        // it is read here.
        Objects.requireNonNull(blacklistTracker);
        AppMethodBeat.i(42109);
        AppMethodBeat.i(24832);
        HashMap map = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24848);
        boolean enabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        // The impression event carries an empty property map, and the SensorsDataWrapper enabled
        // flag is passed straight through.
        ReportEvent reportEvent = new ReportEvent("imp_blacklist", map, null, null, null, null, null, null, false, false, true, enabled, false, false);
        reportEvent.instant = false;
        AppMethodBeat.o(25261);
        reportEvent.report();
        AppMethodBeat.o(42109);
        // This runs after super.onViewCreated, so the base class's view setup is complete before
        // the empty view is configured.
        DefaultEmptyView requireEmptyView = requireEmptyView();
        requireEmptyView.emptyImageResId = R.drawable.ic_no_msg;
        requireEmptyView.emptyTipResId = R.string.msg_no_more;
        AppMethodBeat.o(42038);
    }

    @Override
    public BlacklistPresenter createPresenter() {
        AppMethodBeat.i(42052);
        AppMethodBeat.i(42048);
        BlacklistPresenter blacklistPresenter = new BlacklistPresenter(this);
        AppMethodBeat.o(42048);
        AppMethodBeat.o(42052);
        return blacklistPresenter;
    }

    @Override
    public void releaseResources() {
        AppMethodBeat.i(42063);
        AppMethodBeat.o(42063);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
