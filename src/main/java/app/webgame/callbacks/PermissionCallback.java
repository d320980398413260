/*
 * Result callback for a permission dialog shown from a WebFragment. It holds the fragment, the
 * permission list and a flag captured when it was built. When the user chooses, it may pass those
 * permissions to FragmentPermissions for a runtime request.
 */
package app.webgame.callbacks;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.webgame.ui.fragment.WebFragment;
import com.alnevia.permission.PermissionDialog;

import app.permission.FragmentPermissions;

public final class PermissionCallback implements PermissionDialog.ResultCallback {

    public final boolean shouldRequest;
    public final WebFragment fragment;
    public final String[] permissions;

    public PermissionCallback(boolean shouldRequest, WebFragment webFragment, String[] permissions) {
        this.shouldRequest = shouldRequest;
        this.fragment = webFragment;
        this.permissions = permissions;
    }

    @Override
    public final void onChoiceMade(boolean result) {
        boolean request = this.shouldRequest;
        WebFragment webFragment = this.fragment;
        String[] requested = this.permissions;
        int i = WebFragment.initialFlag;
        AppMethodBeat.i(50308);
        // Requests only when the flag is set and the result is false; every other combination does
        // nothing. 200 is passed as the request code.
        if (request && !result) {
            FragmentPermissions.requestFragmentPermissions(webFragment, requested, 200);
        }
        AppMethodBeat.o(50308);
    }
}
