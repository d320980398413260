/*
 * Forwards a switch's checked-state change to TracedHelpers.handlePushSwitchClick with the
 * activity, the number 4 and the new state. It differs from the sibling listeners only in that
 * number and in its repeated trace id, 41961.
 */
package app.push2;

import android.widget.CompoundButton;

import app.trace.util.TracedHelpers;
import com.alnevia.push.PushSwitchActivity;

public final class PushSwitchToggleListenerI implements CompoundButton.OnCheckedChangeListener {
    public final PushSwitchActivity activity;

    public PushSwitchToggleListenerI(PushSwitchActivity pushSwitchActivity) {
        this.activity = pushSwitchActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        TracedHelpers.handlePushSwitchClick(41961, this.activity, "this$0", 4, z, compoundButton, 41961);
    }
}
