/*
 * A TextView whose four compound drawables can be given fixed pixel sizes through XML attributes,
 * instead of always taking their intrinsic size. The constructor reads the eight sizes. Every call
 * to setCompoundDrawablesWithIntrinsicBounds then stores the drawables, sets their bounds from
 * those sizes and passes them to setCompoundDrawables.
 */
package com.mi.globalTrendNews.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.mi.globalTrendNews.R;

public class DrawableTextView extends AppCompatTextView {
	public Drawable leftDrawable, topDrawable, rightDrawable, bottomDrawable;
	/**
	 * -1 means no size was given: that dimension takes the drawable's intrinsic size, and a
	 * drawable with neither size given keeps the bounds it already has.
	 */
	public int leftWidth = -1, leftHeight = -1;
	public int topWidth = -1, topHeight = -1;
	public int rightWidth = -1, rightHeight = -1;
	public int bottomWidth = -1, bottomHeight = -1;
	public DrawableTextView(@NonNull Context context) {
		this(context, null, 0);
	}

	public DrawableTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DrawableTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs, defStyleAttr);
	}

	public void initAttributes(Context context, AttributeSet set, int style) {
		TypedArray a = context.getTheme().obtainStyledAttributes(set, R.styleable.DrawableTextView, style, 0);
		// Only attributes actually set in XML or style are visited, so unset sizes keep -1; each
		// styleable index fills one width or height field.
		for (int index = 0, n = a.getIndexCount(); index < n; index++) {
			int attr = a.getIndex(index);
			// indices into R.styleable.DrawableTextView
			switch (attr) {
				case 0:
					bottomHeight = a.getDimensionPixelSize(attr, -1);
					break;
				case 1:
					leftHeight = a.getDimensionPixelSize(attr, -1);
					break;
				case 2:
					rightHeight = a.getDimensionPixelSize(attr, -1);
					break;
				case 3:
					topHeight = a.getDimensionPixelSize(attr, -1);
					break;
				case 4:
					bottomWidth = a.getDimensionPixelSize(attr, -1);
					break;
				case 5:
					leftWidth = a.getDimensionPixelSize(attr, -1);
					break;
				case 6:
					rightWidth = a.getDimensionPixelSize(attr, -1);
					break;
				case 7:
					topWidth = a.getDimensionPixelSize(attr, -1);
					break;
			}
		}
		// The TypedArray must not be read after recycle.
		a.recycle();
		// Passes the stored drawables back through the override below, so the sizes just read take
		// effect on them.
		setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
	}

	@Override
	public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
		leftDrawable = left;
		topDrawable = top;
		rightDrawable = right;
		bottomDrawable = bottom;
		// A missing dimension falls back to the intrinsic one, so aspect ratio is not kept: width
		// 24 with no height on a 48x48 drawable gives bounds 0,0,24,48.
		if (leftDrawable != null && (leftWidth != -1 || leftHeight != -1)) {
			leftDrawable.setBounds(0, 0, leftWidth != -1 ? leftWidth : leftDrawable.getIntrinsicWidth(),
					leftHeight != -1 ? leftHeight : leftDrawable.getIntrinsicHeight());
		}
		if (rightDrawable != null && (rightWidth != -1 || rightHeight != -1)) {
			rightDrawable.setBounds(0, 0, rightWidth != -1 ? rightWidth : rightDrawable.getIntrinsicWidth(),
					rightHeight != -1 ? rightHeight : rightDrawable.getIntrinsicHeight());
		}
		if (topDrawable != null && (topWidth != -1 || topHeight != -1)) {
			topDrawable.setBounds(0, 0, topWidth != -1 ? topWidth : topDrawable.getIntrinsicWidth(),
					topHeight != -1 ? topHeight : topDrawable.getIntrinsicHeight());
		}
		if (bottomDrawable != null && (bottomWidth != -1 || bottomHeight != -1)) {
			bottomDrawable.setBounds(0, 0, bottomWidth != -1 ? bottomWidth : bottomDrawable.getIntrinsicWidth(),
					bottomHeight != -1 ? bottomHeight : bottomDrawable.getIntrinsicHeight());
		}
		// setCompoundDrawables draws each drawable at its current bounds, which is why the bounds
		// are set first.
		setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
	}
}
