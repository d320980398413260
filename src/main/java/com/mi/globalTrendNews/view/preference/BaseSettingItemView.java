/*
 * Base for settings rows. The constructor inflates the subclass's layout through initView, then,
 * when XML attributes are given, reads the title, description, arrow and bottom-line settings from
 * the SettingsItemView styleable and applies them. Each setter skips a child view the layout
 * lacks. Red dots are drawn as end compound drawables sized from a dimension.
 */
package com.mi.globalTrendNews.view.preference;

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

public abstract class BaseSettingItemView extends RelativeLayout {
  public TextView titleView;
  public View bottomLineView;
  public ImageView arrowView;
  public TextView descView;

  public BaseSettingItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // initView is called here, so an override in a subclass runs before that subclass's own
    // constructor body.
    initView();
    // Rows created without attributes keep the layout's own arrow and line visibility; the
    // defaults below apply only to inflated rows.
    if (attrs == null) {
      return;
    }

    TypedArray a = context.obtainStyledAttributes(attrs, com.mi.globalTrendNews.R.styleable.SettingsItemView);
    // Indices are positions in the SettingsItemView styleable: 0 is desc, 1 is title, 2 is arrow
    // (default shown), 3 is bottom line (default hidden).
    String title = a.getString(1);
    boolean showBottomLine = a.getBoolean(3, false);
    boolean showArrow = a.getBoolean(2, true);
    String desc = a.getString(0);

    setTitle(title);
    setBottomLine(showBottomLine);
    setArrow(showArrow);
    setDesc(desc);
    a.recycle();
  }

  public BaseSettingItemView(Context context) {
    this(context, null);
  }

  public BaseSettingItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public void initView() {
    inflate(getContext(), getLayoutResId(), this);
    titleView = (TextView) findViewById(com.yalantis.ucrop.R.id.title);
    bottomLineView = findViewById(R.id.bottomLine);
    arrowView = (ImageView) findViewById(R.id.arrow);
    descView = (TextView) findViewById(R.id.desc);
    if (descView != null) {
      descView.setTextColor(getResources().getColor(R.color.text_color_black_40alpha));
    }
  }

  public abstract int getLayoutResId();

  public void setTitle(String title) {
    // A null or empty title is ignored, so an absent attribute keeps the layout's text. The int
    // overload always sets the text.
    if (titleView != null && !TextUtils.isEmpty(title)) {
      titleView.setText(title);
    }
  }

  public void setTitle(int title) {
    if (titleView != null) {
      titleView.setText(title);
    }
  }

  private void setBottomLine(boolean showLine) {
    if (bottomLineView != null) {
      bottomLineView.setVisibility(showLine ? View.VISIBLE : View.GONE);
    }
  }

  private void setArrow(boolean showArrow) {
    if (arrowView != null) {
      arrowView.setVisibility(showArrow ? View.VISIBLE : View.GONE);
    }
  }

  public void setDesc(String desc) {
    if (descView != null && !TextUtils.isEmpty(desc)) {
      descView.setText(desc);
    }
  }

  public void setDesc(int desc) {
    if (descView != null) {
      descView.setText(desc);
    }
  }

  private Drawable getRedDotDrawable() {
    int redDotWidth = getResources().getDimensionPixelSize(R.dimen.home_tab_red_dot_width);

    Drawable redDot = getResources().getDrawable(R.drawable.news_feed_red_dot);
    // setCompoundDrawablesRelative uses the drawable's own bounds, so the dot is given a square of
    // redDotWidth on each side.
    redDot.setBounds(0, 0, redDotWidth, redDotWidth);
    return redDot;
  }

  public void setShowDescRedDot(boolean showRedDot) {
    Drawable redDot = null;
    if (showRedDot) {
      redDot = getRedDotDrawable();
    }
    if (descView != null) {
      // Passing null as the end drawable removes a dot shown earlier.
      descView.setCompoundDrawablesRelative(null, null, redDot, null);
    }
  }

  public void setShowRedDot(boolean showRedDot) {
    Drawable redDot = null;
    if (showRedDot) {
      redDot = getRedDotDrawable();
    }
    titleView.setCompoundDrawablesRelative(null, null, redDot, null);
  }
}
