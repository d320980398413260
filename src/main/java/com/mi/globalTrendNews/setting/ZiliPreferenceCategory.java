/*
 * A PreferenceCategory whose a(holder) runs the superclass version and then sets the holder's u to
 * false; both constructors go straight to the superclass.
 */
package com.mi.globalTrendNews.setting;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.PreferenceCategory;

import b.s.C;

public class ZiliPreferenceCategory extends PreferenceCategory {
    public ZiliPreferenceCategory(Context context) {
        super(context, null);
    }

    public ZiliPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void a(C holder) {
        super.a(holder);
        holder.u = false;
    }
}
