/*
 * Hosts the developer mode screen. setupViews sets the layout, makes this activity handle the back
 * button, titles the toolbar and places a DeveloperModeFragment in fl_container when the container
 * holds none. onClick closes the screen for the back button and reports every click to the
 * tracking helper.
 */
package com.alnevia.mepage.developermode;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import c1.m.a.a0;

import app.trace.util.TraceHelper;
import app.abtest.DeveloperModeFragment;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.swipeback.BaseSwipeBackActivity;

public final class DeveloperModeActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // getViewId also opens the trace section that is closed below
        if (TraceHelper.getViewId(45262, view, "v") == R.id.iv_back) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(45262);
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        // Passes the focus change to AppMethodBeat together with this activity.
        AppMethodBeat.at(this, z);
    }

    @Override
    public void setupViews() {
        AppMethodBeat.i(45258);
        applyStatusBarDarkMode(true);
        setContentView(R.layout.activity_developer_mode);
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView textView = (TextView) findViewById(R.id.tv_toolbar_title);
        textView.setText("Developer Mode");
        // Built on every call, but committed only when the container is empty.
        DeveloperModeFragment fragment = new DeveloperModeFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // A fragment already restored into the container is kept.
        if (supportFragmentManager.findFragmentById(R.id.fl_container) == null) {
            a0 transaction = new c1.m.a.a(supportFragmentManager);
            transaction.b(R.id.fl_container, fragment);
            transaction.f();
        }
        AppMethodBeat.o(45258);
    }
}
