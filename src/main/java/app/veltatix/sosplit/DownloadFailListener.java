package app.veltatix.sosplit;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.sosplit.RalriDexDialog;

import java.util.Objects;

import miui.common.log.LogRecorder;

/**
 * Runs when the install task fails. It reports the failure first, then always unregisters the
 * state listener so a later state update cannot report a second result.
 */
public final class DownloadFailListener implements f.o.b.g.a.k.b {
    public final f.o.b.g.a.j.b $installManager;
    public final InstallStateListener $installStateListener;
    public final RalriDexDialog $dialog;
    public final SoInstallHelper $helper;
    public final InstallCallback $subscriber;

    public DownloadFailListener(SoInstallHelper soInstallHelper, RalriDexDialog ralriDexDialog, InstallCallback installCallback, f.o.b.g.a.j.b installListener, InstallStateListener installStateListener) {
        this.$helper = soInstallHelper;
        this.$dialog = ralriDexDialog;
        this.$subscriber = installCallback;
        this.$installManager = installListener;
        this.$installStateListener = installStateListener;
    }

    @Override // f.o.b.g.a.k.b
    public final void onFailure(Exception exc) {
        LogRecorder.d(6, "VeltatixSoBackupTag", f.f.a.a.a.J1(33694, "ms_so download fail ").append(exc != null ? exc.getMessage() : null).toString());
        SoInstallHelper.reportFailure(this.$helper, this.$dialog, this.$subscriber, exc != null ? exc.getMessage() : null);
        f.o.b.g.a.j.a installException = (f.o.b.g.a.j.a) (!(exc instanceof f.o.b.g.a.j.a) ? null : exc);
        // Only for error code -1 are the current sessions queried; ActiveDownloadChecker passes on
        // each one in state 2.
        if (installException != null && installException.a() == -1) {
            SoInstallHelper helper = this.$helper;
            f.o.b.g.a.j.b installManager = this.$installManager;
            AppMethodBeat.i(33753);
            Objects.requireNonNull(helper);
            AppMethodBeat.i(33714);
            installManager.b().c(new ActiveDownloadChecker<>(installManager));
            AppMethodBeat.o(33714);
            AppMethodBeat.o(33753);
        }
        this.$installManager.e(this.$installStateListener);
        AppMethodBeat.o(33694);
    }
}
