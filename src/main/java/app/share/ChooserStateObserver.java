/*
 * Lifecycle Observer that calls refresh on the chooser, through its BaseDialogFragment type,
 * whenever the observed value changes; the value itself is ignored, so any change, null included,
 * triggers a refresh.
 */
package app.share;

import androidx.lifecycle.Observer;

import app.dialog.BaseDialogFragment;

import com.alnevia.share.ShareDialogChooser;

public final class ChooserStateObserver implements Observer {
    public final ShareDialogChooser chooser;

    public ChooserStateObserver(ShareDialogChooser chooser) {
        this.chooser = chooser;
    }

    @Override
    public final void onChanged(Object obj) {
        BaseDialogFragment fragment = this.chooser;
        fragment.refresh();
    }
}
