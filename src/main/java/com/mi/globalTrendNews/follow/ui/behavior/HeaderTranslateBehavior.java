/*
 * Moves a header view vertically in step with the news flow view in the same CoordinatorLayout.
 * Whenever that view's translationY changes, the header shifts by the same amount. scrollRange
 * starts as the range set in XML, and after each change it holds the dependency's last seen
 * translation.
 */
package com.mi.globalTrendNews.follow.ui.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.funnypuri.client.R;
import com.mi.globalTrendNews.R$styleable;

public class HeaderTranslateBehavior extends CoordinatorLayout.Behavior<View> {

    public float scrollRange;

    public HeaderTranslateBehavior(Context context, AttributeSet attrs) {
        TypedArray attrArray = context.obtainStyledAttributes(attrs, R$styleable.TranslateBehavior);
        // Styleable index 1 gives the starting range in pixels, or 0 when unset.
        scrollRange = attrArray.getDimensionPixelSize(1, 0);
        attrArray.recycle();
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency.getId() == R.id.news_flow_view;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        float translation = dependency.getTranslationY();
        // Example: last translation 300 and new 250 give diff 50, so the header's translation
        // drops by 50.
        float diff = scrollRange - translation;

        float childTranslate = child.getTranslationY() - diff;
        child.setTranslationY(childTranslate);
        scrollRange = translation;
        return false;
    }
}
