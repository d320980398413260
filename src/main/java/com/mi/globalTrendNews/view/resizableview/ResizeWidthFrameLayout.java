/*
 * Frame layout whose width follows its height, divided by a ratio held in an AspectHelper built
 * from the XML attributes. setRatioXY changes the ratio and requests a new layout.
 */
package com.mi.globalTrendNews.view.resizableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import common.app.core.view.resizable.AspectHelper;

public class ResizeWidthFrameLayout extends FrameLayout {

  public AspectHelper aspectHelper;

  public ResizeWidthFrameLayout(Context context) {
    this(context, null);
  }

  public ResizeWidthFrameLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ResizeWidthFrameLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    aspectHelper = new AspectHelper(context, attrs, defStyle);
  }

  // Width follows the measured height divided by the ratio; without a positive ratio the given spec is kept
  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
    float ratio = aspectHelper.ratio;
    // Example: height 900 with ratio 1.5 gives an exact width of 600, and ratio 0.75 gives 1200. A
    // ratio of zero or less keeps the parent's width spec.
    super.onMeasure(!(ratio <= 0.0F)
        ? View.MeasureSpec.makeMeasureSpec((int) (height / ratio), View.MeasureSpec.EXACTLY)
        : widthMeasureSpec, heightMeasureSpec);
  }

  public void setRatioXY(float ratio) {
    aspectHelper.ratio = ratio;
    // Measurement reads the ratio, so requestLayout is needed for the new width to apply.
    requestLayout();
  }
}
