/*
 * Preference row that drops the default layout for a single button titled with the preference's
 * title. Taps on the button go to the preference's click listener and are tracked.
 */
package com.alnevia.mepage.developermode;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class UrlTestSharePreference extends Preference implements View.OnClickListener {

    public Button mButton;

    public UrlTestSharePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBindView(View view) {
        // mButton is assigned in onCreateView, which runs before binding, so binding depends on
        // that order.
        super.onBindView(view);
        view.setBackground(null);
        mButton.setText(getTitle());
    }


    @Override
    public void onClick(View view) {
        // Without a listener the tap is only tracked.
        if (getOnPreferenceClickListener() != null) {
            getOnPreferenceClickListener().onPreferenceClick(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // The view built by super is discarded; only the inflated button layout is returned.
        super.onCreateView(parent);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.developer_mode_reboot_preference, parent, false);
        mButton = (Button) view.findViewById(R.id.button);
        mButton.setOnClickListener(this);

        return view;
    }
}
