package app.me.listeners;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.ContactActivity;
import com.alnevia.permission.PermissionDialog;

import app.contact.ContactPermissionTracker;
import app.permission.PermissionUtils;

public final class ContactPermissionCallback implements PermissionDialog.ResultCallback {
    public final ContactActivity contactActivity;

    public ContactPermissionCallback(ContactActivity activity) {
        this.contactActivity = activity;
    }

    @Override
    public final void onChoiceMade(boolean isCancel) {
        int i = ContactActivity.DEFAULT_INT;
        AppMethodBeat.i(54996);
        // OK on the prompt asks the system for the permission; its answer reaches the activity
        // under request code 14. Cancel leaves it unasked. Once asked, the page's next tap offers
        // the system settings instead.
        if (!isCancel) {
            ContactPermissionTracker.markRequested();
            PermissionUtils.requestContactsPermission(this.contactActivity);
        }
        AppMethodBeat.o(54996);
    }
}
