/*
 * Closes the share chooser through dismissSafely each time a DeeplinkVideoData value is delivered;
 * the contents of the value are never read.
 */
package app.share;

import androidx.lifecycle.Observer;

import app.deeplink.model.DeeplinkVideoData;

import com.alnevia.share.ShareDialogChooser;

public final class ShareDialogObserver implements Observer<DeeplinkVideoData> {
    public final ShareDialogChooser chooser;

    public ShareDialogObserver(ShareDialogChooser shareDialogChooser) {
        this.chooser = shareDialogChooser;
    }

    @Override
    public void onChanged(DeeplinkVideoData data) {
        this.chooser.dismissSafely();
    }
}
