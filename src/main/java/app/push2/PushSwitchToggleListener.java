/*
 * Forwards each checked-state change of a switch to TracedHelpers.handlePushSwitchClick with the
 * activity, the number 5 and the new state. The same trace id, 41966, is passed as both the first
 * and the last argument.
 */
package app.push2;

import android.widget.CompoundButton;

import app.trace.util.TracedHelpers;
import com.alnevia.push.PushSwitchActivity;

public final class PushSwitchToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PushSwitchActivity activity;

    public PushSwitchToggleListener(PushSwitchActivity pushSwitchActivity) {
        this.activity = pushSwitchActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        TracedHelpers.handlePushSwitchClick(41966, this.activity, "this$0", 5, z, compoundButton, 41966);
    }
}
