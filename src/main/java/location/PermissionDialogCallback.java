/*
 * Permission dialog dismiss listener that hides the location prompt view unless the dismiss result
 * is 1.
 */
package location;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.HomePageActivity;
import com.alnevia.permission.PermissionDialog;

import app.location.listener.LocationPromptView;
import java.lang.ref.WeakReference;

public final class PermissionDialogCallback implements PermissionDialog.DismissListener {
    public final WeakReference viewRef;
    public final HomePageActivity activity;

    public PermissionDialogCallback(WeakReference weakReference, HomePageActivity homePageActivity) {
        this.viewRef = weakReference;
        this.activity = homePageActivity;
    }

    @Override
    public final void onPermissionDismissed(int i) {
        AppMethodBeat.i(42428);
        // The view is held through a weak reference, so a null reference or a cleared one skips
        // the hide, and a result of 1 never calls hide.
        if (!(i == 1 || this.viewRef == null)) {
            LocationPromptView locationPromptView = (LocationPromptView) this.viewRef.get();
            if (locationPromptView != null) {
                locationPromptView.hide(this.activity);
            }
        }
        AppMethodBeat.o(42428);
    }
}
