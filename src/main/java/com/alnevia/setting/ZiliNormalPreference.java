/*
 * Preference whose title can be recolored: on each bind it finds the standard android title view
 * in the row and applies titleColor when one is set.
 */
package com.alnevia.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;

import c1.t.l;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ZiliNormalPreference extends Preference {
    /**
     * Null keeps the theme's title color; a value set after binding takes effect only on the next
     * bind.
     */
    public Integer titleColor;

    public ZiliNormalPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void s(l preferenceHolder) {
        AppMethodBeat.i(30365);
        super.s(preferenceHolder);
        View view = preferenceHolder.itemView;
        TextView textView = null;
        if (view != null) {
            textView = (TextView) view.findViewById(android.R.id.title);
        }
        if (textView != null && this.titleColor != null) {
            textView.setTextColor(this.titleColor.intValue());
        }
        AppMethodBeat.o(30365);
    }
}
