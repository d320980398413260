/*
 * Handles a failed split-install request for the so download. It logs the exception message and
 * reports the failure to the SoInstaller along with the dialog and callback. When the failure is a
 * SplitInstallException with error code -1, it also queries the manager's session states so that
 * ActiveDownloadsCallback can cancel sessions with status 2. Last, it unregisters the session
 * listener.
 */
package app.ralridex;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.sosplit.RalriDexDialog;

import com.google.android.play.core.splitinstall.SplitInstallException;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

public final class RalriDexFailureListener implements OnFailureListener {

    public final SoInstaller owner;
    public final RalriDexDialog dialog;
    public final InstallCallback subscriber;
    public final SplitInstallManager splitInstallManager;
    public final SplitInstallListener listener;

    public RalriDexFailureListener(SoInstaller soInstaller, RalriDexDialog ralriDexDialog, InstallCallback installCallback, SplitInstallManager splitInstallManager, SplitInstallListener splitInstallListener) {
        this.owner = soInstaller;
        this.dialog = ralriDexDialog;
        this.subscriber = installCallback;
        this.splitInstallManager = splitInstallManager;
        this.listener = splitInstallListener;
    }

    @Override
    public final void onFailure(Exception exception) {
        SoInstaller soInstaller = this.owner;
        RalriDexDialog ralriDexDialog = this.dialog;
        InstallCallback installCallback = this.subscriber;
        SplitInstallManager manager = this.splitInstallManager;
        SplitInstallListener splitInstallListener = this.listener;
        AppMethodBeat.i(42704);
        Intrinsics.checkNotNullParameter(soInstaller, "this$0");
        Intrinsics.checkNotNullParameter(installCallback, "$subscriber");
        Intrinsics.checkNotNullParameter(manager, "$splitInstallManager");
        Intrinsics.checkNotNullParameter(splitInstallListener, "$listener");
        StringBuilder builder = new StringBuilder().append("ms_so download fail ");
        // The exception may be null. The log line then ends in the text "null", and null is passed
        // as the message to the report.
        LogRecorder.d(6, "VeltatixSoBackupTag", builder.append(exception != null ? exception.getMessage() : null).toString());
        soInstaller.reportInstallFailure(ralriDexDialog, installCallback, exception != null ? exception.getMessage() : null);
        SplitInstallException installException = exception instanceof SplitInstallException ? (SplitInstallException) exception : null;
        // Any other exception type or error code skips the session query.
        if (installException != null && installException.getErrorCode() == -1) {
            AppMethodBeat.i(42670);
            manager.getSessionStates().addOnCompleteListener(new ActiveDownloadsCallback(manager));
            AppMethodBeat.o(42670);
        }
        // Runs for every failure after the report, so this install's listener gets no further
        // state updates from the manager.
        manager.unregisterListener(splitInstallListener);
        AppMethodBeat.o(42704);
    }
}
