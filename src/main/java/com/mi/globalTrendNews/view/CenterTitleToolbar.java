/*
 * Toolbar that adds its own centered, single-line TextView as the title and routes title text,
 * color, size, typeface and drawable changes to that view rather than the toolbar's built-in
 * title.
 */
package com.mi.globalTrendNews.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.funnypuri.client.R;

import common.util.display.DensityUtils;

public class CenterTitleToolbar extends Toolbar {

    /**
     * Created during field initialization, after Toolbar's constructor has run, so getContext is
     * already set.
     */
    public TextView titleView = new TextView(getContext());

    public CenterTitleToolbar(Context context) {
        this(context, null);
    }

    public CenterTitleToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterTitleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Toolbar.LayoutParams with CENTER gravity centers the view in the toolbar.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        titleView.setLayoutParams(lp);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        // getDimension already returns pixels, so the size is set in PX units to avoid scaling it
        // a second time.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.toolbar_title_size));
        titleView.setTypeface(Typeface.create("sans-serif", Typeface.BOLD_ITALIC));
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        addView(titleView);
    }

    public void hideTitle() {
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
    }

    public void showTitle() {
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setCenterTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setCenterTitle(@StringRes int id) {
        titleView.setText(id);
    }

    /**
     * Takes a color resource id, resolved through ContextCompat, not a packed ARGB value.
     */
    public void setCenterTitleColor(@ColorRes int color) {
        if (titleView != null) {
            titleView.setTextColor(ContextCompat.getColor(getContext(), color));
        }
    }

    /**
     * Takes a dimension resource id; as in the constructor, it is resolved to pixels and applied
     * in PX units.
     */
    public void setCenterTitleSize(@DimenRes int size) {
        if (titleView != null) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(size));

        }
    }


    public void setCenterTypeface(Typeface typeface) {
        titleView.setTypeface(typeface);
    }


    /**
     * The drawable goes on the start side, which follows layout direction, with 2dp of padding to
     * the text; this variant uses the drawable's existing bounds, so they must be set beforehand,
     * and null removes it.
     */
    public void setCenterTitleDrawable(Drawable drawable) {
        titleView.setCompoundDrawablePadding(DensityUtils.dpToPx(2.0f));
        titleView.setCompoundDrawablesRelative(drawable, null, null, null);
    }
}
