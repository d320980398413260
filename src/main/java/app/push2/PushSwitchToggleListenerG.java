/*
 * Hands each checked change of a switch to TracedHelpers.handlePushSwitchClick with the activity,
 * the number 7 and the new state. The trace id 41956 is passed at both ends, as in every sibling
 * listener.
 */
package app.push2;

import android.widget.CompoundButton;

import app.trace.util.TracedHelpers;
import com.alnevia.push.PushSwitchActivity;

public final class PushSwitchToggleListenerG implements CompoundButton.OnCheckedChangeListener {
    public final PushSwitchActivity activity;

    public PushSwitchToggleListenerG(PushSwitchActivity pushSwitchActivity) {
        this.activity = pushSwitchActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        TracedHelpers.handlePushSwitchClick(41956, this.activity, "this$0", 7, z, compoundButton, 41956);
    }
}
