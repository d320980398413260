/*
 * Handles a tap on the contact sync row. The result is a loading toast, an immediate send, a
 * consent dialog or an error toast. The checks run in this order: a sync already running, then
 * contacts permission, then the user-info flag in UserInfoPrefs. syncContact is called directly
 * only when the permission is held and the flag is set; the consent dialog leaves that choice to
 * AllowDataSyncListener. Each branch ends with the Sensors click report and the closing trace
 * call.
 */
package app.me.listeners;

import android.view.View;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.ContactActivity;
import com.alnevia.view.dialog.CommonBottomDialogFragment;

import app.permission.PermissionUtils;
import app.settings.SettingsTracker;
import app.user.settings.UserInfoPrefs;
import app.core.util.ToastUtils;

public final class ContactSyncClickListener implements View.OnClickListener {
    public final ContactActivity contactActivity;

    public ContactSyncClickListener(ContactActivity activity) {
        this.contactActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        ContactActivity activity = this.contactActivity;
        int i = ContactActivity.DEFAULT_INT;
        AppMethodBeat.i(54993);
        SettingsTracker.INSTANCE.trackContactSettingClick("sync");
        // While a send is in progress, a tap only shows a loading toast, so this listener never
        // starts a second syncContact.
        if (activity.isSyncing()) {
            ToastUtils.showToast(R.string.send_contact_loading);
            // This branch makes its own tracking and trace exit calls, because the else branch
            // holds the rest of the method.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(54993);
        } else {
            if (PermissionUtils.hasContactsPermission(activity)) {
                // When user info collection is enabled, contacts are sent at once. Otherwise a
                // dialog asks first, and AllowDataSyncListener handles the choice.
                if (UserInfoPrefs.INSTANCE.hasUserInfo()) {
                    activity.syncContact();
                } else {
                    AppMethodBeat.i(54957);
                    // In this dialog the third text is the send action and the fourth is "not
                    // now", the reverse of the permission-change dialog.
                    CommonBottomDialogFragment fragment = CommonBottomDialogFragment.Companion.newInstance(activity.getString(R.string.permission_request_title),
                            activity.getString(R.string.close_collect_userinfo_tip), activity.getString(R.string.open_send),
                            activity.getString(R.string.not_now), R.drawable.icon_contact_permission);
                    fragment.setListener(new AllowDataSyncListener(activity));
                    fragment.showAsync(activity.getSupportFragmentManager(), "BaseDialogFragment");
                    AppMethodBeat.o(54957);
                }
            } else {
                // Without contacts permission nothing is sent and no dialog appears; only an error
                // toast is shown.
                ToastUtils.showToast(R.string.send_contact_error);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(54993);
        }
    }
}
