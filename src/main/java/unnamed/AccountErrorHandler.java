/*
 * Handles a Throwable reported to an AccountFragment by showing a centered toast and logging the
 * error's message. The constructor's mode picks one of two handlers. Mode 0 shows the
 * blacklist-limit string for a BanLimitException and the net_gardanex string for any other error.
 * Mode 1 always shows net_gardanex. Both modes log at level 6 under the "AccountFragment" tag
 * after the toast.
 */
package unnamed;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.AccountFragment;

import app.blacklist.BanLimitException;
import app.util.AppUtilsKt;

import miui.common.log.LogRecorder;

public final class AccountErrorHandler<T> implements g1.a.x.d {
    // Selects which of the merged error handlers this instance runs.
    public final int mode;
    /**
     * Must be an AccountFragment in both modes, since it supplies the toast strings; any other
     * type fails the cast with a ClassCastException.
     */
    public final Object target;

    public AccountErrorHandler(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        // Any mode other than 0 or 1 reaches throw null, which raises a NullPointerException.
        int i = this.mode;
        if (i == 0) {
            AppMethodBeat.i(45465);
            Throwable th = (Throwable) obj;
            AppMethodBeat.i(45470);
            // This is an instanceof test, so subclasses of BanLimitException also get the limit
            // toast. A null obj takes the else branch and then throws at th.getMessage().
            if (th instanceof BanLimitException) {
                AppUtilsKt.showCenterToastDefault(((AccountFragment) this.target).getString(R.string.blacklist_limit_toast));
            } else {
                AppUtilsKt.showCenterToastDefault(((AccountFragment) this.target).getString(R.string.net_gardanex));
            }
            LogRecorder.d(6, "AccountFragment", th.getMessage());
            AppMethodBeat.o(45470);
            AppMethodBeat.o(45465);
        } else if (i == 1) {
            AppMethodBeat.i(45301);
            Throwable th2 = (Throwable) obj;
            AppMethodBeat.i(45306);
            AppUtilsKt.showCenterToastDefault(((AccountFragment) this.target).getString(R.string.net_gardanex));
            LogRecorder.d(6, "AccountFragment", th2.getMessage());
            AppMethodBeat.o(45306);
            AppMethodBeat.o(45301);
        } else {
            throw null;
        }
    }
}
