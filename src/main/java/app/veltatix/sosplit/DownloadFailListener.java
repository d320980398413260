/*
 * Handles failure of the split install request started by SoInstallHelper. It logs the exception
 * message and sends the failure through SoInstallHelper.reportFailure, which covers the toast,
 * dialog dismissal, subscriber result and analytics event. When the exception is a
 * SplitInstallException with error code -1, it queries the manager's session states so
 * ActiveDownloadChecker can cancel sessions still at status 2. Finally it unregisters the state
 * listener that was registered with the request.
 */
package app.veltatix.sosplit;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.sosplit.RalriDexDialog;

import java.util.Objects;

import miui.common.log.LogRecorder;

public final class DownloadFailListener implements com.google.android.play.core.tasks.OnFailureListener {
    public final com.google.android.play.core.splitinstall.SplitInstallManager $installManager;
    public final InstallStateListener $installStateListener;
    public final RalriDexDialog $dialog;
    public final SoInstallHelper $helper;
    public final InstallCallback $subscriber;

    public DownloadFailListener(SoInstallHelper soInstallHelper, RalriDexDialog ralriDexDialog, InstallCallback installCallback, com.google.android.play.core.splitinstall.SplitInstallManager installListener, InstallStateListener installStateListener) {
        this.$helper = soInstallHelper;
        this.$dialog = ralriDexDialog;
        this.$subscriber = installCallback;
        this.$installManager = installListener;
        this.$installStateListener = installStateListener;
    }

    @Override // com.google.android.play.core.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        LogRecorder.d(6, "VeltatixSoBackupTag", new StringBuilder("ms_so download fail ").append(exc != null ? exc.getMessage() : null).toString());
        // The message may be null, from a null exception or one without a message; reportFailure
        // stores that as an empty error string.
        SoInstallHelper.reportFailure(this.$helper, this.$dialog, this.$subscriber, exc != null ? exc.getMessage() : null);
        // The cast happens only when the type matches. Any other exception leaves installException
        // null and skips the session cleanup.
        com.google.android.play.core.splitinstall.SplitInstallException installException = (com.google.android.play.core.splitinstall.SplitInstallException) (!(exc instanceof com.google.android.play.core.splitinstall.SplitInstallException) ? null : exc);
        if (installException != null && installException.getErrorCode() == -1) {
            SoInstallHelper helper = this.$helper;
            com.google.android.play.core.splitinstall.SplitInstallManager installManager = this.$installManager;
            AppMethodBeat.i(33753);
            Objects.requireNonNull(helper);
            AppMethodBeat.i(33714);
            // Asynchronous: the checker runs when the session query completes, after this method
            // has returned.
            installManager.getSessionStates().addOnCompleteListener(new ActiveDownloadChecker<>(installManager));
            AppMethodBeat.o(33714);
            AppMethodBeat.o(33753);
        }
        // Runs for every failure, so the InstallStateListener stops receiving updates for this
        // attempt.
        this.$installManager.unregisterListener(this.$installStateListener);
        AppMethodBeat.o(33694);
    }
}
