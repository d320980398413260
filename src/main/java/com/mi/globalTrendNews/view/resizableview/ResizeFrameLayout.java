/*
 * Frame layout whose height follows its width through a ratio held in a RatioAttributes built from
 * the XML attributes. setRatioXY changes the ratio and requests a new layout. The two getters
 * report content size from the current width and ratio.
 */
package com.mi.globalTrendNews.view.resizableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.ratio.RatioAttributes;

public class ResizeFrameLayout extends FrameLayout {

  public RatioAttributes aspectHelper;

  public ResizeFrameLayout(Context context) {
    this(context, null);
  }

  public ResizeFrameLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ResizeFrameLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    aspectHelper = new RatioAttributes(context, attrs, defStyle);
  }

  // Height follows the measured width times the ratio; without a positive ratio the given spec is kept
  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
    float ratio = aspectHelper.ratio;
    // Example: width 1080 with ratio 0.5625 gives an exact height of 607, because the cast drops
    // the .5 of 607.5.
    super.onMeasure(widthMeasureSpec, !(ratio <= 0.0F)
        ? View.MeasureSpec.makeMeasureSpec((int) (width * ratio), View.MeasureSpec.EXACTLY)
        : heightMeasureSpec);
  }

  public void setRatioXY(float ratio) {
    aspectHelper.ratio = ratio;
    // The new ratio only takes effect at the next measure, which requestLayout schedules.
    requestLayout();
  }

  public int getContentWidth() {
    return getWidth() - getPaddingStart() - getPaddingEnd();
  }

  public int getCalculateContentHeight() {
    // Computed from the ratio rather than the measured height, so it matches the laid-out height
    // only when a positive ratio drove measurement.
    return ((int)(getWidth() * aspectHelper.ratio )) - getPaddingTop() - getPaddingBottom();
  }
}
