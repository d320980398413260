package com.alnevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A floating layout (the follow-shot demo window on the record screen) that can be collapsed to
 * its first child: collapsed hides the other children, expanded shows them again.
 */
public class ZFloatActionLayout extends FrameLayout {
    private boolean expanded = true;

    public ZFloatActionLayout(Context context) {
        super(context);
    }

    public ZFloatActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZFloatActionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
    }
}
