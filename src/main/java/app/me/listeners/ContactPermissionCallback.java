package app.me.listeners;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.ContactActivity;
import com.alnevia.permission.PermissionDialog;

import app.permission.PermissionUtils;

public final class ContactPermissionCallback implements PermissionDialog.ResultCallback {
    public final ContactActivity contactActivity;

    public ContactPermissionCallback(ContactActivity activity) {
        this.contactActivity = activity;
    }

    @Override
    public final void onChoiceMade(boolean accepted) {
        int i = ContactActivity.DEFAULT_INT;
        AppMethodBeat.i(54996);
        // Only a refusal needs handling. Acceptance leaves everything to the permission flow.
        if (!accepted) {
            PermissionUtils.handlePermissionDenied(this.contactActivity);
        }
        AppMethodBeat.o(54996);
    }
}
