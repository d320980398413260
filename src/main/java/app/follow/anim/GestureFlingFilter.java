/*
 * Contract for judging a fling from its start and end MotionEvents, answering with a boolean.
 */
package app.follow.anim;

import android.view.MotionEvent;

public interface GestureFlingFilter {
    boolean onFling(MotionEvent startEvent, MotionEvent endEvent);
}
