/*
 * A row that shows its title beside the value returned by the account manager's getUserIcon,
 * re-read on every bind. It shares the id-row layout with the UUID and registration-id rows and
 * hands clicks to a RidClickListener.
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

import app.account.AccountManager2;
import shared.news.core.ui.devmode.RidClickListener;

public class RidPreference extends Preference {
    public TextView mTitleView;
    public TextView mValueView;

    public RidPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static TextView getValueView(RidPreference preference) {
        return preference.mValueView;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        mTitleView.setText(getTitle());
        // Read from the singleton on each bind, so a changed value shows once the row is bound
        // again.
        mValueView.setText(AccountManager2.getInstance().getUserIcon());
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.developer_mode_uuid_preference, parent, false);
        mTitleView = view.findViewById(R.id.tv_preference_uuid_title);
        mValueView = view.findViewById(R.id.tv_preference_uuid);
        setOnPreferenceClickListener(new RidClickListener(this, parent));
        return view;
    }
}
