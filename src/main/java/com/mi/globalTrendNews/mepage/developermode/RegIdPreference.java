/*
 * Base row that shows a push registration id under a title. Subclasses override getRegId to supply
 * the value, and onBindView reads it on each bind, showing a retry hint when it is null or empty.
 * The layout, fields and click listener come from onCreateView, which must run before binding.
 */
package com.mi.globalTrendNews.mepage.developermode;

import android.content.Context;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.funnypuri.client.R;

import shared.news.core.ui.devmode.RegIdClickListener;

public class RegIdPreference extends Preference {
    public TextView mTitleView;
    public TextView mValueView;

    public RegIdPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static TextView getValueView(RegIdPreference preference) {
        return preference.mValueView;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        mTitleView.setText(getTitle());

        String regId = getRegId();
        if (TextUtils.isEmpty(regId)) {
            regId = "null, retry when there is a network";
        }
        mValueView.setText(regId);
    }

    /**
     * This base returns an empty string, so a row that does not override it always shows the retry
     * hint.
     */
    public String getRegId() {
        return "";
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.developer_mode_uuid_preference, parent, false);
        mTitleView = view.findViewById(R.id.tv_preference_uuid_title);
        mValueView = view.findViewById(R.id.tv_preference_uuid);
        // Click behaviour lives in RegIdClickListener, which is given this row and the parent list
        // view.
        setOnPreferenceClickListener(new RegIdClickListener(this, parent));
        return view;
    }
}
