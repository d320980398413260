/*
 * Extends a Preference row with an optional subtitle, a right arrow, a red dot beside the summary,
 * custom margins and a summary gravity. The constructor reads the XML attributes into fields.
 * onBindViewHolder applies those fields to the row's views on each bind and caches the subtitle,
 * summary and arrow views. setArrowVisible and setSubTitle act only on those cached views, so they
 * do nothing before the first bind.
 */
package com.alnevia.setting;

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

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import androidx.preference.PreferenceViewHolder;

public class ZiliPreference extends Preference {
    public ImageView arrowView;
    /**
     * -1 leaves the summary's gravity as the layout sets it; any other value goes to setGravity on
     * each bind.
     */
    public int gravity = -1;
    public int leftMargin;
    public int rightMargin;
    public boolean showArrow;
    /**
     * When true, each bind puts the red dot at the end of the summary text.
     */
    public boolean showRedDot;
    public String subTitle;
    public TextView subTitleView;
    public TextView summaryView;

    public ZiliPreference(Context context) {
        this(context, null);
    }

    public ZiliPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(32416);
        // Styleable index 2 gives the subtitle, indices 0 and 3 the left and right margins in
        // pixels (default 0), and index 1 the arrow flag, which defaults to true. recycle returns
        // the array once it has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, com.alnevia.R.styleable.PreferenceValue);
        this.subTitle = a.getString(2);
        this.leftMargin = a.getDimensionPixelOffset(0, 0);
        this.rightMargin = a.getDimensionPixelOffset(3, 0);
        this.showArrow = a.getBoolean(1, true);
        a.recycle();
        AppMethodBeat.o(32416);
    }

    public final Drawable createRedDotDrawable() {
        AppMethodBeat.i(32445);
        int w = getContext().getResources().getDimensionPixelSize(R.dimen.home_tab_red_dot_width);
        Drawable dot = getContext().getResources().getDrawable(R.drawable.news_feed_red_dot);
        // Bounds of w by w are needed because setCompoundDrawablesRelative draws with the
        // drawable's own bounds.
        dot.setBounds(0, 0, w, w);
        AppMethodBeat.o(32445);
        return dot;
    }

    public void setArrowVisible(boolean visible) {
        AppMethodBeat.i(32432);
        ImageView imageView = this.arrowView;
        if (imageView != null) {
            imageView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        AppMethodBeat.o(32432);
    }

    /**
     * Changes only the view, not the subTitle field, so the next bind shows the field's value
     * again; an empty string still leaves the view visible.
     */
    public void setSubTitle(String subTitle2) {
        AppMethodBeat.i(32436);
        TextView textView = this.subTitleView;
        if (textView != null) {
            textView.setText(subTitle2);
            this.subTitleView.setVisibility(View.VISIBLE);
        }
        AppMethodBeat.o(32436);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        int iconResId;
        AppMethodBeat.i(32422);
        super.onBindViewHolder(holder);
        this.subTitleView = (TextView) holder.findViewById(R.id.sub_title);
        // A null or empty subtitle hides the view.
        if (!TextUtils.isEmpty(this.subTitle)) {
            this.subTitleView.setVisibility(View.VISIBLE);
            this.subTitleView.setText(this.subTitle);
        } else {
            this.subTitleView.setVisibility(View.GONE);
        }
        ImageView tips = (ImageView) holder.findViewById(R.id.tips);
        this.summaryView = (TextView) holder.findViewById(16908304);
        this.arrowView = (ImageView) holder.findViewById(R.id.arrow_right);
        setArrowVisible(this.showArrow);
        // Zero means keep the layout's margin, so a margin of exactly 0 cannot be forced here. The
        // left margin goes to the bottom line and the right margin to the summary.
        if (this.leftMargin != 0) {
            ((ViewGroup.MarginLayoutParams) holder.findViewById(R.id.bottomLine).getLayoutParams()).leftMargin = this.leftMargin;
        }
        if (this.rightMargin != 0) {
            ((ViewGroup.MarginLayoutParams) this.summaryView.getLayoutParams()).rightMargin = this.rightMargin;
        }
        if (this.showRedDot) {
            this.summaryView.setCompoundDrawablesRelative(null, null, createRedDotDrawable(), null);
        }
        int i = this.gravity;
        if (i != -1) {
            this.summaryView.setGravity(i);
        }
        ImageView icon = (ImageView) holder.findViewById(16908294);
        // Load the icon from its resource id if it has not been set as a drawable
        // (Preference.getIcon does this load itself.)
        Drawable iconDrawable = getIcon();
        if (iconDrawable == null) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);
        }
        AppMethodBeat.o(32422);
    }
}
