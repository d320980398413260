/*
 * Passes each checked change to TracedHelpers.handlePushSwitchClick with the activity, the number
 * 8 and the new state. It differs from the sibling listeners only in that number and in its trace
 * id, 41969, given at both ends.
 */
package app.push2;

import android.widget.CompoundButton;

import app.trace.util.TracedHelpers;
import com.alnevia.push.PushSwitchActivity;

public final class PushSwitchToggleListenerB implements CompoundButton.OnCheckedChangeListener {
    public final PushSwitchActivity activity;

    public PushSwitchToggleListenerB(PushSwitchActivity pushSwitchActivity) {
        this.activity = pushSwitchActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        TracedHelpers.handlePushSwitchClick(41969, this.activity, "this$0", 8, z, compoundButton, 41969);
    }
}
