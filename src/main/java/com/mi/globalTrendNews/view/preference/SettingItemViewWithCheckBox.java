/*
 * Settings row with a sliding toggle and an optional subtitle. It replaces initView to inflate its
 * own layout, bind the base fields plus the subtitle and the switch, and make the whole row
 * clickable and focusable. Checked state and the change listener pass straight to the
 * SlidingButton; a missing button reads as unchecked and ignores writes.
 */
package com.mi.globalTrendNews.view.preference;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mi.globalTrendNews.view.SlidingButton;
import com.yalantis.ucrop.R;

public class SettingItemViewWithCheckBox extends BaseSettingItemView {
  public TextView subTitleView;
  public SlidingButton slidingButton;

  public SettingItemViewWithCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public SettingItemViewWithCheckBox(Context context) {
    this(context, null);
  }

  public SettingItemViewWithCheckBox(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Override public int getLayoutResId() {
    return com.funnypuri.client.R.layout.fragment_setting_with_checkbox_item;
  }

  /**
   * Repeats the base binding instead of calling super.initView, which would inflate the layout a
   * second time. It runs from the base constructor before this class's constructor body.
   */
  @Override public void initView() {
    inflate(getContext(), getLayoutResId(), this);
    titleView = (TextView) findViewById(R.id.title);
    bottomLineView = findViewById(com.funnypuri.client.R.id.bottomLine);
    arrowView = (ImageView) findViewById(com.funnypuri.client.R.id.arrow);
    descView = (TextView) findViewById(com.funnypuri.client.R.id.desc);
    if (descView != null) {
      descView.setTextColor(getResources().getColor(com.funnypuri.client.R.color.text_color_black_40alpha));
    }
    subTitleView = (TextView) findViewById(com.funnypuri.client.R.id.sub_title);
    slidingButton = (SlidingButton) findViewById(com.funnypuri.client.R.id.sliding_btn);
    // Lets the row itself take clicks and focus, not just the sliding button.
    setClickable(true);
    setFocusable(true);
    setFocusableInTouchMode(true);
  }

  public boolean isChecked() {
    if (slidingButton != null) {
      return slidingButton.isChecked();
    }

    // With no sliding button in the layout, the row always reports unchecked.
    return false;
  }

  public void setChecked(boolean checked) {
    if (slidingButton != null) {
      slidingButton.setChecked(checked);
    }
  }

  public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
    if (slidingButton != null) {
      slidingButton.setOnCheckedChangeListener(listener);
    }
  }

  public void setSubTitle(int subTitle) {
    if (subTitleView != null) {
      subTitleView.setText(subTitle);
    }
  }

  public void setSubTitle(String subTitle) {
    // Like the base setters, the String overload ignores null or empty text and the int overload
    // always applies it.
    if (subTitleView != null && !TextUtils.isEmpty(subTitle)) {
      subTitleView.setText(subTitle);
    }
  }
}
