/*
 * Base for privacy dialogs that cannot be cancelled with the back key or by touching outside them.
 * Once the view is torn down, subclasses are told through the onDialogDestroyed hook.
 */
package app.privacy;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseDialogFragment extends app.dialog.BaseDialogFragment
{
    public Dismissible listener;
    
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(onCreateDialog, "super.onCreateDialog(savedInstanceState)");
        onCreateDialog.setOnKeyListener(new BackKeyListener());
        // Outside touches no longer cancel the dialog, and together with the back-key listener
        // above, neither common cancel path works.
        onCreateDialog.setCanceledOnTouchOutside(false);
        return onCreateDialog;
    }
    
    /**
     * Empty hook for subclasses, called after super.onDestroyView has run.
     */
    public void onDialogDestroyed() {
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.onDialogDestroyed();
    }
    
    // Consumes the back key (KEYCODE_BACK) so the dialog cannot be dismissed with it.
    public static final class BackKeyListener implements DialogInterface.OnKeyListener
    {
        @Override
        public boolean onKey(final DialogInterface dialogInterface, final int n, final KeyEvent keyEvent) {
            // Returns true for every event carrying the back key code, press and release alike, so
            // neither reaches default handling; any other key returns false and is processed
            // normally.
            return n == KeyEvent.KEYCODE_BACK;
        }
    }
}
