/*
 * Shows the ban page. On create it hides the action bar, routes taps on the tv_feedback text to
 * this activity, and reports an imp_spam_ban impression event with uuid, gaid and rId values. A
 * tap on tv_feedback opens a feedback email whose body is the email_content string, then reports a
 * click_spam_ban event with position "feedback". The only state is the view cache map, which is
 * filled lazily in onCreate. AppMethodBeat.i and AppMethodBeat.o calls with matching numbers
 * bracket traced sections.
 */
package com.alnevia.ban;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseToolbarActivity;
import com.alnevia.R$id;

import app.account.AccountManager2;
import app.ban.ClickSpamReporter;
import app.feedback.FeedbackManager;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;
import app.util.UserUtils;

import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/page/ban")
public final class BanActivity extends BaseToolbarActivity implements View.OnClickListener {
    /**
     * Maps view ids to views returned by findViewById. It stays null until the first lookup
     * creates it. A null result is stored too, and since get then returns null again, a missing
     * view is searched for on every lookup.
     */
    public HashMap _$_findViewCache;

    /**
     * Hides the action bar, wires tv_feedback to onClick through the view cache, and sends the
     * ban-page impression. All of this runs after the base class has set up the screen in
     * super.onCreate.
     */
    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(44232);
        super.onCreate(bundle);
        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar() can return null, and then there is nothing to hide.
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        int feedbackId = R$id.tv_feedback;
        // Look up tv_feedback through the view cache
        AppMethodBeat.i(44246);
        // The map is created only on the first lookup; every later lookup reuses it.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View feedbackView = (View) _$_findViewCache.get(feedbackId);
        // On a cache miss the view is found once and stored under its id, so a later lookup of
        // tv_feedback skips findViewById.
        if (feedbackView == null) {
            feedbackView = findViewById(feedbackId);
            _$_findViewCache.put(feedbackId, feedbackView);
        }
        AppMethodBeat.o(44246);
        ((TextView) feedbackView).setOnClickListener(this);
        // Report the ban page impression
        Objects.requireNonNull(ClickSpamReporter.INSTANCE);
        AppMethodBeat.i(45887);
        AppMethodBeat.i(24832);
        // eventParams is left empty; the uuid, gaid and rId values go into commonParams instead.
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
        // Throws if getInstance() returns null, so the event is never built without an account
        // manager.
        Intrinsics.checkNotNullExpressionValue(accountManager, "AccountManager2.getInstance()");
        String rId = accountManager.getUserIcon();
        AppMethodBeat.i(25243);
        commonParams.put("rId", rId);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(24848);
        // The boolean is copied here, so the event carries the reportEnabled value as it is at
        // creation time; a later change to the flag does not reach this event.
        boolean trackEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        // The name, the empty eventParams and the filled commonParams are passed by position, and
        // trackEnabled is the fourth-from-last argument.
        ReportEvent event = new ReportEvent("imp_spam_ban", eventParams, null, null, null, commonParams, null, null, false, false, true, trackEnabled, false, false);
        ReportEvent sameEvent = event;
        ReportEvent eventRef = event;
        // instant is cleared after construction and before the event is handed to
        // TraceHelper.sendEvent.
        event.instant = false;
        TraceHelper.sendEvent(25261, event, 45887);
        AppMethodBeat.o(44232);
    }

    /**
     * Passes focus changes to the base class first, then to AppMethodBeat.at with this activity
     * and the new focus state.
     */
    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        AppMethodBeat.at(this, z);
    }

    /**
     * Only tv_feedback gets handling. Any other view skips straight to the click tracking at the
     * end, so every click is recorded whether or not it was handled.
     */
    @Override
    public void onClick(View view) {
        if (TraceHelper.getViewId(44238, view, "v") == R.id.tv_feedback) {
            Context applicationContext = getApplicationContext();
            String emailContent = getString(R.string.email_content);
            AppMethodBeat.i(25002);
            AppMethodBeat.i(29257);
            // The email is started with the application context rather than the activity, and its
            // body is the email_content string.
            FeedbackManager.sendFeedbackEmail(applicationContext, emailContent);
            AppMethodBeat.o(29257);
            AppMethodBeat.o(25002);
            // Report the feedback click
            Objects.requireNonNull(ClickSpamReporter.INSTANCE);
            AppMethodBeat.i(45893);
            // The value checked here is the literal "feedback", so this null check always passes.
            Intrinsics.checkNotNullParameter("feedback", "position");
            ReportEvent.Builder builder = new ReportEvent.Builder();
            builder.eventName = "click_spam_ban";
            // Builds the click event with the same uuid, gaid and rId keys as the impression in
            // onCreate, and adds position "feedback".
            builder.addParam("uuid", UserUtils.getAnonymousId());
            builder.addParam("gaid", UserUtils.getGaid());
            AccountManager2 accountManager = AccountManager2.getInstance();
            Intrinsics.checkNotNullExpressionValue(accountManager, "AccountManager2.getInstance()");
            builder.addParam("rId", accountManager.getUserIcon());
            builder.addParam("position", "feedback");
            builder.enableSensors();
            builder.build().send();
            AppMethodBeat.o(45893);
        }
        // Every click, handled or not, reaches Sensors Data click tracking before AppMethodBeat.o
        // closes the section numbered like the getViewId call.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(44238);
    }

    /**
     * Supplies activity_ban as the layout for the base toolbar activity.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_ban;
    }
}
