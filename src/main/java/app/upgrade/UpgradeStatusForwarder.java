/*
 * Bridges a check listener to an UpgradeCallback: when the check reports back, it ignores the flag
 * it receives and forwards AppUtils.isNewVersionAvailable() instead, read at the moment of the
 * call.
 */
package app.upgrade;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util3.AppUtils;
import app.core.status.callback.CheckListener;

public class UpgradeStatusForwarder implements CheckListener {
    public final UpgradeCallback listener;

    public UpgradeStatusForwarder(UpgradeCallback callback) {
        this.listener = callback;
    }

    @Override
    public void onChecked(boolean checkFinished) {
        AppMethodBeat.i(32476);
        UpgradeCallback listener = this.listener;
        AppMethodBeat.i(32463);
        boolean newVersionAvailable = AppUtils.isNewVersionAvailable();
        AppMethodBeat.o(32463);
        listener.onResult(newVersionAvailable);
        AppMethodBeat.o(32476);
    }
}
