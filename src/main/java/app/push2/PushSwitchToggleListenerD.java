/*
 * Sends every checked-state change to TracedHelpers.handlePushSwitchClick with the activity, the
 * number 1 and the new state. Apart from that number and trace id 41952, it matches the other
 * push-switch listeners in this package.
 */
package app.push2;

import android.widget.CompoundButton;

import app.trace.util.TracedHelpers;
import com.alnevia.push.PushSwitchActivity;

public final class PushSwitchToggleListenerD implements CompoundButton.OnCheckedChangeListener {
    public final PushSwitchActivity activity;

    public PushSwitchToggleListenerD(PushSwitchActivity pushSwitchActivity) {
        this.activity = pushSwitchActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        TracedHelpers.handlePushSwitchClick(41952, this.activity, "this$0", 1, z, compoundButton, 41952);
    }
}
