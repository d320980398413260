/*
 * Base for settings rows: a RelativeLayout that inflates a layout chosen by the subclass, looks up
 * optional title, description, arrow and bottom-line views in it, and applies title, description
 * and visibility values from XML attributes. The three-argument constructor drives this, calling
 * initViews before reading attributes so the setters find their views. Most setters check their
 * view for null, so a layout may leave views out.
 */
package com.alnevia.view.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.alnevia.R$styleable;

public abstract class BaseSettingItemView extends RelativeLayout {
    public ImageView arrowView;
    public View bottomLine;
    public TextView descView;
    public TextView titleView;

    public BaseSettingItemView(Context context) {
        this(context, null);
    }

    /**
     * Bounds are set here because setCompoundDrawablesRelative draws with the drawable's own
     * bounds; the dot is a square whose side is the dimension's pixel size.
     */
    private Drawable getRedDotDrawable() {
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.home_tab_red_dot_width);
        Drawable drawable = getResources().getDrawable(R.drawable.news_feed_red_dot);
        drawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
        return drawable;
    }

    private void setArrow(boolean visible) {
        ImageView imageView = this.arrowView;
        if (imageView != null) {
            imageView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setBottomLine(boolean visible) {
        View view = this.bottomLine;
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public abstract int getLayoutResId();

    /**
     * Runs from the constructor, before any subclass field initializers, so overrides call super
     * first and assign their own view fields here. inflate attaches the layout's views directly to
     * this row.
     */
    public void initViews() {
        RelativeLayout.inflate(getContext(), getLayoutResId(), this);
        this.titleView = (TextView) findViewById(com.inmobi.ads.R.id.title);
        this.bottomLine = findViewById(R.id.bottomLine);
        this.arrowView = (ImageView) findViewById(R.id.arrow);
        TextView textView2 = (TextView) findViewById(R.id.desc);
        this.descView = textView2;
        if (textView2 != null) {
            textView2.setTextColor(getResources().getColor(R.color.text_color_black_40alpha));
        }
    }

    public void setDesc(int resId) {
        TextView textView = this.descView;
        if (textView != null) {
            textView.setText(resId);
        }
    }

    public void setShowRedDot(boolean show) {
        // Puts the dot on the end side of the title and clears start, top and bottom; false clears
        // all four.
        this.titleView.setCompoundDrawablesRelative((Drawable) null, (Drawable) null, show ? getRedDotDrawable() : null, (Drawable) null);
    }

    public void setTitle(int resId) {
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setText(resId);
        }
    }

    public BaseSettingItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Null or empty strings are ignored, leaving the text the view already shows.
     */
    public void setDesc(String str) {
        if (this.descView != null && !TextUtils.isEmpty(str)) {
            this.descView.setText(str);
        }
    }

    public void setShowDescRedDot(boolean show) {
        Drawable drawable = show ? getRedDotDrawable() : null;
        TextView textView = this.descView;
        if (textView != null) {
            textView.setCompoundDrawablesRelative((Drawable) null, (Drawable) null, drawable, (Drawable) null);
        }
    }

    /**
     * Same rule as setDesc(String): null or empty input keeps the current title.
     */
    public void setTitle(String str) {
        if (this.titleView != null && !TextUtils.isEmpty(str)) {
            this.titleView.setText(str);
        }
    }

    public BaseSettingItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Must come before reading attributes, because the setters below need the views found
        // here.
        initViews();
        // Without attributes, the title, description and visibilities stay as the layout inflated
        // them.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R$styleable.SettingsItemView);
            // Indices used: 1 title, 0 description, 3 bottom line (hidden by default), 2 arrow
            // (shown by default).
            String string = obtainStyledAttributes.getString(1);
            boolean showBottomLine = obtainStyledAttributes.getBoolean(3, false);
            boolean showArrow = obtainStyledAttributes.getBoolean(2, true);
            String string2 = obtainStyledAttributes.getString(0);
            setTitle(string);
            setBottomLine(showBottomLine);
            setArrow(showArrow);
            setDesc(string2);
            // The TypedArray goes back for reuse and must not be read after this.
            obtainStyledAttributes.recycle();
        }
    }
}
