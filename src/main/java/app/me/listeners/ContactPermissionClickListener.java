package app.me.listeners;

import android.view.View;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.ContactActivity;
import com.alnevia.view.dialog.CommonBottomDialogFragment;

import app.me.permission.PermissionType;
import app.permission.PermissionUtils;
import app.settings.SettingsTracker;
import app.me.util.prefs.PermissionPrefs;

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
        SettingsTracker.INSTANCE.reportContactClick("permission_change");
        // When the permission is already granted, a dialog offers a settings link.
        // ContactSettingDialogListener handles its buttons.
        if (PermissionUtils.hasContactPermission(activity)) {
            AppMethodBeat.i(54953);
            CommonBottomDialogFragment fragment = CommonBottomDialogFragment.Companion.newInstance(activity.getString(R.string.change_contact_per_status),
                    activity.getString(R.string.close_contact_permission_tip), activity.getString(R.string.not_now),
                    activity.getString(R.string.go_setting), R.drawable.icon_contact_permission);
            fragment.setDialogListener(new ContactSettingDialogListener(fragment));
            fragment.showDialog(activity.getSupportFragmentManager(), "BaseDialogFragment");
            AppMethodBeat.o(54953);
        } else if (PermissionPrefs.INSTANCE.isPermissionRequested()) {
            activity.checkPermission(PermissionType.PERM_CONTACT, "contact", Boolean.FALSE, null);
        } else {
            activity.checkPermission(PermissionType.PERM_CONTACT, "contact", Boolean.TRUE, new ContactPermissionCallback(activity));
        }
        // The click is auto-tracked in all three branches.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(54999);
    }
}
