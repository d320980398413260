/*
 * A Preference row that reads a subtitle, a bottom-line left margin and a summary right margin
 * from the PreferenceValue attributes at construction, and applies them whenever a(holder) runs.
 * That same call caches the tips and summary views, which setShowRedDot and setTipsVisible change
 * directly later. Before a first runs, neither setter finds a view, and only the red-dot flag is
 * kept.
 */
package com.mi.globalTrendNews.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.Preference;

import b.s.C;

import com.funnypuri.client.R;
import com.mi.globalTrendNews.R$styleable;

public class ZiliPreference extends Preference {

    public String subTitle;
    public int bottomLineMargin;
    public int summaryRightMargin;
    public ImageView tipsView;
    public boolean showRedDot;

    public ZiliPreference(Context context) {
        this(context, null);
    }

    public ZiliPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R$styleable.PreferenceValue);
        subTitle = a.getString(1);
        bottomLineMargin = a.getDimensionPixelOffset(0, 0);
        // Index 2 is the summary right margin; like index 0 it defaults to 0, which leaves that
        // layout untouched.
        summaryRightMargin = a.getDimensionPixelOffset(2, 0);
        a.recycle();
    }

    public TextView summaryView;

    public final Drawable createRedDotDrawable() {
        int redDotWidth = b().getResources().getDimensionPixelSize(R.dimen.home_tab_red_dot_width);
        Drawable redDotDrawable =
                b().getResources().getDrawable(R.drawable.news_feed_red_dot);
        // setCompoundDrawablesRelative draws with the bounds the drawable already has, so a square
        // home_tab_red_dot_width pixels on each side is set here.
        redDotDrawable.setBounds(0, 0, redDotWidth, redDotWidth);
        return redDotDrawable;
    }

    @Override
    public void a(C holder) {
        super.a(holder);
        TextView subTitleTV = (TextView) holder.c(R.id.sub_title);
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleTV.setVisibility(View.VISIBLE);
            subTitleTV.setText(subTitle);
        } else {
            subTitleTV.setVisibility(View.GONE);
        }
        // Cached from the latest a call so the setters below can act without another call to a.
        tipsView = (ImageView) holder.c(R.id.tips);
        summaryView = (TextView) holder.c(android.R.id.summary);
        if(bottomLineMargin != 0) {
            View bottomLine = holder.c(R.id.bottomLine);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomLine.getLayoutParams();
            layoutParams.setMargins(bottomLineMargin, bottomLine.getTop(), bottomLine.getLeft(), bottomLine.getBottom());
        }
        if (summaryRightMargin != 0) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) summaryView.getLayoutParams();
            lp.rightMargin = summaryRightMargin;
        }
        // Re-applies a dot requested through setShowRedDot before the summary view existed.
        if (showRedDot) {
            summaryView.setCompoundDrawablesRelative(null, null, createRedDotDrawable(), null);
        }
        ImageView icon = (ImageView) holder.c(android.R.id.icon);
        if (f() == null) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);
        }
    }


    public void setShowRedDot(boolean showRedDot) {
        // Stored first so a later a call can apply it; with no cached summary view the method
        // stops here, and false clears all four compound drawables.
        this.showRedDot = showRedDot;
        if (summaryView == null) {
            return;
        }
        summaryView.setCompoundDrawablesRelative(null, null, showRedDot ?
                createRedDotDrawable() : null, null);
    }

    public void setTipsVisible(boolean visible) {
        // Visibility is not stored, so it affects only the view cached by the latest a call.
        if (tipsView != null) {
            tipsView.setVisibility(visible ?
                    View.VISIBLE : View.GONE);
        }

    }
}
