/*
 * Decides what a tap on the contact permission row shows, based on whether the permission is
 * granted and whether it has been requested before. There are three outcomes. If it is granted, a
 * bottom dialog explains how to turn it off. If it was requested before, the page's permission
 * dialog opens with no callback. If it was never requested, the same dialog opens with a
 * ContactPermissionCallback. On every path the tap goes to the settings tracker first and to
 * Sensors auto-tracking last.
 */
package app.me.listeners;

import android.view.View;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.ContactActivity;
import com.alnevia.view.dialog.CommonBottomDialogFragment;

import app.contact.ContactPermissionTracker;
import app.permission.PermissionType;
import app.permission.PermissionUtils;
import app.settings.SettingsTracker;

public final class ContactPermissionClickListener implements View.OnClickListener {
    public final ContactActivity contactActivity;

    public ContactPermissionClickListener(ContactActivity activity) {
        this.contactActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        ContactActivity activity = this.contactActivity;
        int i = ContactActivity.DEFAULT_INT;
        AppMethodBeat.i(54999);
        SettingsTracker.INSTANCE.trackContactSettingClick("permission_change");
        // When the permission is already granted, a dialog offers a settings link.
        // PermissionDialogListener handles its buttons.
        if (PermissionUtils.hasContactsPermission(activity)) {
            AppMethodBeat.i(54953);
            // The texts are a title, a tip, "not now" and "go to settings", with the contact
            // permission icon.
            CommonBottomDialogFragment fragment = CommonBottomDialogFragment.Companion.newInstance(activity.getString(R.string.change_contact_per_status),
                    activity.getString(R.string.close_contact_permission_tip), activity.getString(R.string.not_now),
                    activity.getString(R.string.go_setting), R.drawable.icon_contact_permission);
            fragment.setListener(new PermissionDialogListener(fragment));
            // showAsync shows the dialog under the tag "BaseDialogFragment" in the activity's
            // fragment manager.
            fragment.showAsync(activity.getSupportFragmentManager(), "BaseDialogFragment");
            AppMethodBeat.o(54953);
        } else if (ContactPermissionTracker.isRequested()) {
            // After an earlier request, the dialog gets Boolean.FALSE and no callback, so this tap
            // cannot reach ContactPermissionCallback.
            activity.showPermissionDialog(PermissionType.PERM_CONTACT, "contact", Boolean.FALSE, null);
        } else {
            // On the first attempt, the dialog gets Boolean.TRUE and a callback bound to this
            // activity.
            activity.showPermissionDialog(PermissionType.PERM_CONTACT, "contact", Boolean.TRUE, new ContactPermissionCallback(activity));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(54999);
    }
}
