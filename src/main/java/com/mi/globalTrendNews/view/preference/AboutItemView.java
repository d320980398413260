/*
 * Setting row that gives the about_item layout to BaseSettingItemView, which inflates it and
 * applies the title, description, arrow and bottom line from XML attributes.
 */
package com.mi.globalTrendNews.view.preference;

import android.content.Context;
import android.util.AttributeSet;

import com.funnypuri.client.R;

public class AboutItemView extends BaseSettingItemView {
  public AboutItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public AboutItemView(Context context) {
    this(context, null);
  }

  public AboutItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Override public int getLayoutResId() {
    return R.layout.about_item;
  }
}
