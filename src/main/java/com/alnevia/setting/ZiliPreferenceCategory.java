package com.alnevia.setting;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.PreferenceCategory;

import com.tencent.matrix.trace.core.AppMethodBeat;

import l.t.l_2;

public class ZiliPreferenceCategory extends PreferenceCategory {
    public ZiliPreferenceCategory(Context context) {
        super(context);
    }

    public ZiliPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void s(l_2 holder) {
        // Sets holder.b to false only after super.s has run, so the default binding cannot
        // overwrite it.
        AppMethodBeat.i(32410);
        super.s(holder);
        holder.b = false;
        AppMethodBeat.o(32410);
    }
}
