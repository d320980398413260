/*
 * Wraps the inflated notification-switch layout and looks up its seven switches once, so callers
 * read them as fields. inflate builds the view and can attach it to a parent; bind wraps a view
 * that already exists.
 */
package app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.funnypuri.client.R;

/** View binding for res/layout/activity_notification_switch.xml: one switch per push type. */
public final class ActivityNotificationSwitchBinding {
    private final LinearLayout root;
    public final SwitchCompat shareSwitch;
    public final SwitchCompat likeSwitch;
    public final SwitchCompat commentSwitch;
    public final SwitchCompat downloadSwitch;
    public final SwitchCompat followSwitch;
    public final SwitchCompat followUpdateSwitch;
    public final SwitchCompat duetSwitch;

    private ActivityNotificationSwitchBinding(LinearLayout root) {
        this.root = root;
        // findViewById gives null when the layout lacks the id, so a missing switch shows up as a
        // null field here and not as an error.
        shareSwitch = root.findViewById(R.id.switch_share);
        likeSwitch = root.findViewById(R.id.switch_like);
        commentSwitch = root.findViewById(R.id.switch_comment);
        downloadSwitch = root.findViewById(R.id.switch_download);
        followSwitch = root.findViewById(R.id.switch_follow);
        followUpdateSwitch = root.findViewById(R.id.switch_follow_update);
        duetSwitch = root.findViewById(R.id.switch_duet);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityNotificationSwitchBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have nothing to build LayoutParams from.
        return inflate(inflater, null, false);
    }

    public static ActivityNotificationSwitchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding by hand returns the layout's own root; inflating
        // with true would return the parent.
        View view = inflater.inflate(R.layout.activity_notification_switch, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityNotificationSwitchBinding bind(View view) {
        // Throws ClassCastException when the view is not a LinearLayout.
        return new ActivityNotificationSwitchBinding((LinearLayout) view);
    }
}
