/*
 * Touch listener that, on each initial press, asks the activity to show the recommend dialog with
 * true.
 */
package app.me.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.PrivacyActivity;

public final class PrivacyTouchOnListener implements View.OnTouchListener {
    public final PrivacyActivity activity;

    public PrivacyTouchOnListener(PrivacyActivity privacyActivity) {
        this.activity = privacyActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        AppMethodBeat.i(55113);
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // A press on the me-to-others switch asks before it is turned off.
            this.activity.showRecommendDialog(true);
        }
        AppMethodBeat.o(55113);
        // Returning false leaves the event unconsumed, so the view still gets its normal touch and
        // click handling.
        return false;
    }
}
