/*
 * Global-layout listener that watches the height of the window's visible frame to tell when the
 * soft keyboard opens. When the height has dropped by more than 300 pixels since the previous
 * layout, it scrolls scrollView to the y position of whichever of emailEdit or introductionEdit
 * has focus. Every call stores the current height in keyboardHeight, and the next call compares
 * against it.
 */
package app.account;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.MyAccountActivity;

import java.util.Objects;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MyAccountActivity this$0;

    public KeyboardLayoutListener(MyAccountActivity myAccountActivity) {
        this.this$0 = myAccountActivity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        MyAccountActivity myAccountActivity = this.this$0;
        Objects.requireNonNull(myAccountActivity);
        AppMethodBeat.i(36065);
        Rect rect = new Rect();
        myAccountActivity.decorView.getWindowVisibleDisplayFrame(rect);
        // For example, a previous height of 2000 and a new one of 1200 give a difference of 800,
        // which is over 300, so the view scrolls. When the keyboard closes, the height grows, the
        // difference is negative and nothing scrolls.
        int height = rect.height();
        // The visible area shrank noticeably, so the keyboard came up: scroll the focused field into view
        if (myAccountActivity.keyboardHeight - height > 300) {
            AppMethodBeat.i(35932);
            // If neither field has focus, location stays at {0, 0} and the view scrolls to the
            // top.
            int[] location = new int[2];
            if (myAccountActivity.emailEdit.hasFocus()) {
                myAccountActivity.emailEdit.getLocationInWindow(location);
            } else if (myAccountActivity.introductionEdit.hasFocus()) {
                myAccountActivity.introductionEdit.getLocationInWindow(location);
            }
            // Uses the field's y position in window coordinates as the scroll target.
            myAccountActivity.scrollView.smoothScrollTo(0, location[1]);
            AppMethodBeat.o(35932);
        }
        // Updated on every layout, whether or not it scrolled, so each comparison is against the
        // previous layout only.
        myAccountActivity.keyboardHeight = height;
        AppMethodBeat.o(36065);
    }
}
