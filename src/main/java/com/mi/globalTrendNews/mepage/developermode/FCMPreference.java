/*
 * A preference row that shows its title beside the device's Firebase messaging token, using a
 * custom layout. onCreateView inflates that layout, keeps its two text views and installs a click
 * listener. onBindView then fills the views, reading the token fresh on each bind.
 */
package com.mi.globalTrendNews.mepage.developermode;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.google.firebase.iid.FirebaseInstanceId;

import shared.news.core.ui.devmode.FcmTokenClickListener;

public class FCMPreference extends Preference {

    public TextView mTitleView;
    public TextView mValueView;

    public FCMPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static TextView getValueView(FCMPreference preference) {
        return preference.mValueView;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        mTitleView.setText(getTitle());
        mValueView.setText(FirebaseInstanceId.getInstance().getToken());
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // The framework's own view is created but dropped and the custom layout replaces it; the
        // fields set here must exist before onBindView uses them.
        super.onCreateView(parent);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.developer_mode_uuid_preference, parent, false);
        mTitleView = view.findViewById(R.id.tv_preference_uuid_title);
        mValueView = view.findViewById(R.id.tv_preference_uuid);
        // A new listener is set each time a view is created, replacing any earlier one.
        setOnPreferenceClickListener(new FcmTokenClickListener(this, parent));
        return view;
    }
}
