/*
 * Dismisses the held ShareDialogHolder when run, so a dismissal can be posted as a task; the
 * runnable keeps a reference to the holder until it is run or dropped.
 */
package app.alteno.share;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class DismissPanelRunnable implements Runnable {
    public final ShareDialogHolder holder;

    public DismissPanelRunnable(ShareDialogHolder shareDialogHolder) {
        this.holder = shareDialogHolder;
    }

    @Override
    public final void run() {
        ShareDialogHolder holder = this.holder;
        AppMethodBeat.i(47291);
        holder.dismiss();
        AppMethodBeat.o(47291);
    }
}
