/*
 * Hosts the developer settings screen: a toolbar whose back button finishes the activity, plus a
 * DeveloperModeFragment placed in the container. All setup, including adding the fragment, happens
 * in initLayout.
 */
package com.mi.globalTrendNews.mepage.developermode;

import android.view.View;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.alnevia.view.swipeback.BaseSwipeBackActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DeveloperModeActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the back button is handled, but every click is still reported to the analytics
        // helper.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void initLayout() {
        applyStatusBarStyle(true);

        setContentView(R.layout.activity_developer_mode);

        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView toolBarTitle = findViewById(R.id.tv_toolbar_title);
        // A fixed English title rather than a string resource.
        toolBarTitle.setText("Developer Mode");

        // Constructed on every call, even when an existing fragment in the container is kept
        // instead.
        DeveloperModeFragment developerModeFragment = new DeveloperModeFragment();
        // Uses the framework fragment manager because DeveloperModeFragment is a framework
        // PreferenceFragment. A fragment already restored into the container is kept.
        if (getFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getFragmentManager().beginTransaction().add(R.id.fl_container, developerModeFragment).commit();
        }

    }
}
