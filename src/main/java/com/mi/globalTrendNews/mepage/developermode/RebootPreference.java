/*
 * A preference drawn as a single button that carries the preference title. A tap on the button is
 * passed on to the preference's click listener, so whoever sets that listener decides what the
 * button does. With no listener, the tap is only reported to analytics.
 */
package com.mi.globalTrendNews.mepage.developermode;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RebootPreference extends Preference implements View.OnClickListener {

    public Button mButton;

    public RebootPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        // Clears the row background so the button is the only visible control.
        view.setBackground(null);
        mButton.setText(getTitle());
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // The result of super is discarded and the button layout is inflated instead; mButton must
        // be set here before onBindView sets its text.
        super.onCreateView(parent);
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.developer_mode_reboot_preference, parent, false);
        mButton = view.findViewById(R.id.button);
        mButton.setOnClickListener(this);
        return view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (getOnPreferenceClickListener() != null) {
            getOnPreferenceClickListener().onPreferenceClick(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
