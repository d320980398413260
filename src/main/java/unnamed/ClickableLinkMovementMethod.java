/*
 * Lets link spans in a TextView handle touches as LinkMovementMethod normally does, but when the
 * base method does not consume a finger-up event, forwards it as a click to the TextView's parent
 * ViewGroup. Tapping plain text inside such a TextView therefore still fires the parent's click
 * handling.
 */
package unnamed;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ClickableLinkMovementMethod extends LinkMovementMethod {
    @Override // android.text.method.LinkMovementMethod, android.text.method.BaseMovementMethod
    public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
        ViewParent parent;
        AppMethodBeat.i(46066);
        boolean onTouchEvent = super.onTouchEvent(textView, spannable, motionEvent);
        // Only ACTION_UP is forwarded, so a single tap produces at most one parent click and down
        // or move events are never turned into clicks.
        if (!onTouchEvent && motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (textView != null) {
                parent = textView.getParent();
            } else {
                parent = null;
            }
            // A null TextView or a parent that is not a ViewGroup falls through to the base
            // result.
            if (parent instanceof ViewGroup) {
                boolean performClick = ((ViewGroup) parent).performClick();
                AppMethodBeat.o(46066);
                return performClick;
            }
        }
        AppMethodBeat.o(46066);
        return onTouchEvent;
    }
}
