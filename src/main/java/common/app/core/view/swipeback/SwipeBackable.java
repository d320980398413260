package common.app.core.view.swipeback;

import com.alnevia.view.swipeback.SwipeBackLayout;

/**
 * A page that can be closed by swiping it away to the right.
 */
public interface SwipeBackable {
    SwipeBackLayout getSwipeBackLayout();

    void setGestureEnabled(boolean enable);
}
