/*
 * Routes a switch's checked change to TracedHelpers.handlePushSwitchClick with the activity, the
 * number 3 and the new state. The trace id 41959 is repeated as the first and last argument, as in
 * the other listeners.
 */
package app.push2;

import android.widget.CompoundButton;

import app.trace.util.TracedHelpers;
import com.alnevia.push.PushSwitchActivity;

public final class PushSwitchToggleListenerC implements CompoundButton.OnCheckedChangeListener {
    public final PushSwitchActivity activity;

    public PushSwitchToggleListenerC(PushSwitchActivity pushSwitchActivity) {
        this.activity = pushSwitchActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        TracedHelpers.handlePushSwitchClick(41959, this.activity, "this$0", 3, z, compoundButton, 41959);
    }
}
