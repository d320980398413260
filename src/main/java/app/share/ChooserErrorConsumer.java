/*
 * RxJava error consumer for a ShareDialogChooser: it casts the received object to Throwable,
 * passes its message to LogRecorder under the "ShareDialogChooser" tag, and then closes the
 * chooser.
 */
package app.share;

import com.alnevia.share.ShareDialogChooser;

import io.reactivex.functions.Consumer;

import miui.common.log.LogRecorder;

public final class ChooserErrorConsumer implements Consumer {
    public final ShareDialogChooser chooser;

    public ChooserErrorConsumer(ShareDialogChooser chooser) {
        this.chooser = chooser;
    }

    @Override
    public final void accept(Object obj) {
        ShareDialogChooser shareDialogChooser = this.chooser;
        // A value that is not a Throwable fails this cast with a ClassCastException.
        Throwable th = (Throwable) obj;
        LogRecorder.d(6, "ShareDialogChooser", "error = " + th.getMessage());
        shareDialogChooser.dismissAllowingStateLoss();
    }
}
