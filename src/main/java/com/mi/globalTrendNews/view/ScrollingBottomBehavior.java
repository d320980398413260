/*
 * A CoordinatorLayout behavior that moves its child down by as far as an AppBarLayout it depends
 * on has moved up.
 */
package com.mi.globalTrendNews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

@SuppressWarnings("unused")
public class ScrollingBottomBehavior extends CoordinatorLayout.Behavior<View> {

    public ScrollingBottomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // For example, an app bar top of -56 gives a translation of 56, pushing the child 56 px
        // down. Returning true reports that the child changed.
        Float transY = Math.abs(dependency.getTop()) * 1f;

        child.setTranslationY(transY);
        return true;
    }
}
