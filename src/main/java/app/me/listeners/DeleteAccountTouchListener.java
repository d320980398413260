/*
 * Opens the personal-info deletion confirmation when the user touches the delete control in
 * PersonalSettingsActivity. It reacts on ACTION_DOWN rather than on a click. It builds a
 * CommonBottomDialogFragment from four string resources and an icon, attaches a
 * PersonalSettingsCallback bound to the activity to handle the buttons, and shows the dialog
 * asynchronously under the BaseDialogFragment tag.
 */
package app.me.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.PersonalSettingsActivity;
import com.alnevia.view.dialog.CommonBottomDialogFragment;

public final class DeleteAccountTouchListener implements View.OnTouchListener {
    public final PersonalSettingsActivity this$0;

    public DeleteAccountTouchListener(PersonalSettingsActivity personalSettingsActivity) {
        this.this$0 = personalSettingsActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        AppMethodBeat.i(54552);
        PersonalSettingsActivity personalSettingsActivity = this.this$0;
        // Show the delete confirmation on touch down; the touch itself is not consumed
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // The inner 54522 trace pair wraps only the dialog-building branch, so it is both
            // opened and closed inside the if.
            AppMethodBeat.i(54522);
            String title = personalSettingsActivity.getString(R.string.personal_info_del);
            String description = personalSettingsActivity.getString(R.string.personal_info_del_dialog_desc);
            String negativeText = personalSettingsActivity.getString(R.string.not_now);
            String positiveText = personalSettingsActivity.getString(R.string.personal_info_del_confirm);
            // Argument order matters: title, description, negative text, positive text, then the
            // icon drawable.
            CommonBottomDialogFragment newInstance = CommonBottomDialogFragment.Companion.newInstance(title, description, negativeText, positiveText, R.drawable.icon_contact_permission);
            newInstance.setListener(new PersonalSettingsCallback(personalSettingsActivity));
            newInstance.showAsync(personalSettingsActivity.getSupportFragmentManager(), "BaseDialogFragment");
            AppMethodBeat.o(54522);
        }
        AppMethodBeat.o(54552);
        return false;
    }
}
