/*
 * Shows the warning page. On create it hides the action bar, routes taps on iv_close and tv_know
 * to this activity, and reports an imp_spam_warn impression with uuid, gaid and rId values. Either
 * button finishes the activity with no transition animation, then reports the tap through
 * ClickSpamReporter.reportClickSpam with "close" or "know". Views come from findCachedView, which
 * fills a lazy id-to-view map on first use.
 */
package com.alnevia.ban;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseToolbarActivity;
import com.alnevia.R$id;

import app.account.AccountManager2;
import app.ban.ClickSpamReporter;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;
import app.util.UserUtils;

import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/page/warning")
public final class WarningActivity extends BaseToolbarActivity implements View.OnClickListener {
    /**
     * Id-to-view map used only by findCachedView. It is null until that method's first call.
     */
    public HashMap _$_findViewCache;

    /**
     * Both buttons are wired before the impression is sent, and both lookups go through
     * findCachedView, so each view is searched for at most once while it exists.
     */
    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(44253);
        super.onCreate(bundle);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        ((ImageView) findCachedView(R$id.iv_close)).setOnClickListener(this);
        ((TextView) findCachedView(R$id.tv_know)).setOnClickListener(this);
        // Report the warning page impression
        Objects.requireNonNull(ClickSpamReporter.INSTANCE);
        AppMethodBeat.i(44239);
        AppMethodBeat.i(24832);
        // eventParams stays empty; the identifying values are placed in commonParams.
        HashMap eventParams = new HashMap<>();
        AppMethodBeat.o(24832);
        String uuid = UserUtils.getAnonymousId();
        AppMethodBeat.i(25243);
        HashMap commonParams = new HashMap<>();
        commonParams.put("uuid", uuid);
        AppMethodBeat.o(25243);
        String gaid = UserUtils.getGaid();
        AppMethodBeat.i(25243);
        commonParams.put("gaid", gaid);
        AppMethodBeat.o(25243);
        AccountManager2 accountManager = AccountManager2.getInstance();
        // Throws if getInstance() returns null, so a missing account manager stops onCreate here.
        Intrinsics.checkNotNullExpressionValue(accountManager, "AccountManager2.getInstance()");
        String rId = accountManager.getUserIcon();
        AppMethodBeat.i(25243);
        commonParams.put("rId", rId);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(24848);
        // The flag is copied as a primitive, so this event keeps the value read at this moment.
        boolean trackEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        // Built the same way as the ban page impression; the only difference is the event name
        // imp_spam_warn.
        ReportEvent event = new ReportEvent("imp_spam_warn", eventParams, null, null, null, commonParams, null, null, false, false, true, trackEnabled, false, false);
        ReportEvent sameEvent = event;
        ReportEvent eventRef = event;
        // instant is cleared before the event is passed to TraceHelper.sendEvent.
        event.instant = false;
        TraceHelper.sendEvent(25261, event, 44239);
        AppMethodBeat.o(44253);
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        AppMethodBeat.at(this, z);
    }

    @Override
    public void onClick(View view) {
        // Only iv_close and tv_know are handled. Any other id only reaches the click tracking
        // below.
        int viewId = TraceHelper.getViewId(44260, view, "v");
        if (viewId == R.id.iv_close) {
            AppMethodBeat.i(44264);
            finish();
            // overridePendingTransition(0, 0) right after finish() turns off the exit animation.
            overridePendingTransition(0, 0);
            AppMethodBeat.o(44264);
            // finish() only schedules the close, so this report still runs; the position string is
            // what tells the two buttons apart.
            ClickSpamReporter.INSTANCE.reportClickSpam("close");
        } else if (viewId == R.id.tv_know) {
            AppMethodBeat.i(44264);
            finish();
            overridePendingTransition(0, 0);
            AppMethodBeat.o(44264);
            ClickSpamReporter.INSTANCE.reportClickSpam("know");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(44260);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_warning;
    }

    /**
     * Returns the view for id i and calls findViewById only when the map has no non-null entry for
     * it. For example, the first findCachedView(R$id.tv_know) misses and stores the view, and the
     * second call returns it from the map.
     */
    public View findCachedView(int i) {
        AppMethodBeat.i(44273);
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        AppMethodBeat.o(44273);
        return view;
    }
}
