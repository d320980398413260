/*
 * Event bus listener that refreshes the fragment's backup video manager when notified. It logs
 * whether the manager's config has backup enabled, rebuilds the manager's database list and then
 * re-selects the fragment's current page on it.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TracedHelpers;
import app.video.backup.BackupVideoManager;
import common.core.event.EventBus;
import miui.common.log.LogRecorder;

public final class BackupConfigObserver implements EventBus.ChangeListener<Object> {
    public final NorteRiaFragment owner;

    public BackupConfigObserver(NorteRiaFragment norteRiaFragment) {
        this.owner = norteRiaFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AppMethodBeat.i(43131);
        BackupVideoManager backupManager = this.owner.getBackupManager();
        // If the fragment has no backup manager, the whole call is a no-op.
        if (backupManager != null) {
            int i = this.owner.currentPosition;
            AppMethodBeat.i(41029);
            LogRecorder.d(3, "BackupVideoManager", TracedHelpers.concatStringBool("firebase config fetched, backup enable: ", backupManager.getConfig().isBackupEnabled()));
            backupManager.initDbList();
            // A negative currentPosition skips the page callback, while 0 and above pass the
            // position on with the callback's current item.
            if (i >= 0) {
                backupManager.onPageSelected(i, backupManager.callback.getCurrent());
            }
            AppMethodBeat.o(41029);
        }
        AppMethodBeat.o(43131);
    }
}
