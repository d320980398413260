/*
 * Declares one check that compares two MotionEvent objects and returns a boolean.
 */
package app.ui.widget;

import android.view.MotionEvent;

public interface MotionPairChecker {
    boolean isSameGesture(MotionEvent motionEvent, MotionEvent motionEvent2);
}
