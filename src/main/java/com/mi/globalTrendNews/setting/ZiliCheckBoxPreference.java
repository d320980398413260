/*
 * A CheckBoxPreference that reads an optional subtitle and a bottom-line left margin from the
 * PreferenceValue attributes once, at construction. Each time a(holder) runs, it applies them to
 * the row's views. It also makes the checkbox view non-clickable when that view is a
 * SlidingButton, and bound records that a has run.
 */
package com.mi.globalTrendNews.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.CheckBoxPreference;

import b.s.C;

import com.funnypuri.client.R;
import com.mi.globalTrendNews.R$styleable;
import com.mi.globalTrendNews.view.SlidingButton;

public class ZiliCheckBoxPreference extends CheckBoxPreference {

    /**
     * Becomes true at the end of a; nothing in this class sets it back to false.
     */
    public boolean bound;
    public String subTitle;
    public int bottomLineMargin;

    public ZiliCheckBoxPreference(Context context) {
        this(context, null);
    }

    public ZiliCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R$styleable.PreferenceValue);
        subTitle = a.getString(1);
        // Index 1 is read as a string and index 0 as a pixel offset that defaults to 0, and a 0
        // makes a skip the bottom-line adjustment.
        bottomLineMargin = a.getDimensionPixelOffset(0, 0);
        a.recycle();
    }

    @Override
    public void a(C holder) {
        super.a(holder);
        View checkBox = holder.c(android.R.id.checkbox);
        if (checkBox instanceof SlidingButton) {
            ((SlidingButton) checkBox).setClickable(false);
        }
        // Subtitle and margin are applied on every bind, since the row view may be recycled or
        // new.
        TextView subTitleTV = (TextView) holder.c(R.id.sub_title);
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleTV.setVisibility(View.VISIBLE);
            subTitleTV.setText(subTitle);
        } else {
            subTitleTV.setVisibility(View.GONE);
        }
        if (bottomLineMargin != 0) {
            View bottomLine = holder.c(R.id.bottomLine);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomLine.getLayoutParams();
            // Only the left margin changes; the other three are copied from the current params, so
            // they survive.
            layoutParams.setMargins(bottomLineMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        }
        bound = true;
    }
}
