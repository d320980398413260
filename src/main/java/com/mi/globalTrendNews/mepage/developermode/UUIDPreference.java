/*
 * A row that shows its title and the static uuid field from AudioUtils, using the same two-text
 * layout as the other id rows. onCreateView inflates the layout and installs a UuidClickListener,
 * and onBindView fills the texts each time the row is bound.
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

import shared.news.core.ui.devmode.UuidClickListener;
import shared.news.core.util.AudioUtils;

public class UUIDPreference extends Preference {

    public TextView mTitleView;
    public TextView mValueView;

    public UUIDPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static TextView getValueView(UUIDPreference preference) {
        return preference.mValueView;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        mTitleView.setText(getTitle());
        // A static field read at bind time; a value set later appears only after the row rebinds.
        mValueView.setText(AudioUtils.uuid);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.developer_mode_uuid_preference, parent, false);
        mTitleView = view.findViewById(R.id.tv_preference_uuid_title);
        mValueView = view.findViewById(R.id.tv_preference_uuid);
        setOnPreferenceClickListener(new UuidClickListener(this, parent));
        return view;
    }
}
