package com.alnevia.setting;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.PreferenceCategory;

import com.tencent.matrix.trace.core.AppMethodBeat;

import androidx.preference.PreferenceViewHolder;

public class ZiliPreferenceCategory extends PreferenceCategory {
    public ZiliPreferenceCategory(Context context) {
        super(context);
    }

    public ZiliPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        // Clears the divider above only after super has bound, so the default binding cannot
        // overwrite it.
        AppMethodBeat.i(32410);
        super.onBindViewHolder(holder);
        holder.setDividerAllowedAbove(false);
        AppMethodBeat.o(32410);
    }
}
