/*
 * Carries a touch event as a list item: an int event type, a label and the Android MotionEvent,
 * all stored without checks.
 */
package app.ui.state.item;

import android.view.MotionEvent;

public final class TouchEventItem extends ListItem {
    public final int eventType;
    public final String label;
    public final MotionEvent motionEvent;

    public TouchEventItem(int eventType, String label, MotionEvent motionEvent) {
        this.eventType = eventType;
        this.label = label;
        this.motionEvent = motionEvent;
    }
}
