/*
 * Handles an error in the share dialog's stream by logging the Throwable's message under the
 * "ShareDialogChooser" tag and then dismissing the chooser.
 */
package app.share;

import com.alnevia.share.ShareDialogChooser;

import java.util.Objects;

import androidx.fragment.app.DialogFragment;
import miui.common.log.LogRecorder;
import io.reactivex.functions.Consumer;

public final class ShareDialogErrorConsumer implements Consumer<Throwable> {
    public final ShareDialogChooser chooser;

    public ShareDialogErrorConsumer(ShareDialogChooser shareDialogChooser) {
        this.chooser = shareDialogChooser;
    }

    @Override
    public final void accept(Throwable th) {
        DialogFragment dialogFragment = this.chooser;
        // A null chooser throws NullPointerException here, before anything is logged.
        Objects.requireNonNull(dialogFragment);
        // getMessage may be null, in which case the log text reads "error = null".
        LogRecorder.d(6, "ShareDialogChooser", "error = " + th.getMessage());
        // dismissAllowingStateLoss still closes the dialog after the state has been saved, where a
        // plain dismiss would throw.
        dialogFragment.dismissAllowingStateLoss();
    }
}
