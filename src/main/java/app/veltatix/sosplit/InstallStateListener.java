/*
 * Follows state updates of the split install session started from the download prompt. Status 5 is
 * handled as success. The subscriber gets true, with a toast and dialog dismissal, only if the
 * dialog is still showing; otherwise it gets false. Either way an analytics event with the byte
 * count and elapsed time is sent. Status 6 goes to SoInstallHelper.reportFailure. In both cases
 * the listener unregisters itself, and every other status is ignored, so it stays registered
 * through intermediate updates.
 */
package app.veltatix.sosplit;

import android.os.SystemClock;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.sosplit.RalriDexDialog;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.util.AppUtilsKt;

import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

public final class InstallStateListener implements com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener {
    public final RalriDexDialog $dialog;
    public final SoInstallHelper $helper;
    public final com.google.android.play.core.splitinstall.SplitInstallManager $installManager;
    public final InstallCallback $subscriber;

    public InstallStateListener(SoInstallHelper soInstallHelper, RalriDexDialog ralriDexDialog, InstallCallback installCallback, com.google.android.play.core.splitinstall.SplitInstallManager installListener) {
        this.$helper = soInstallHelper;
        this.$dialog = ralriDexDialog;
        this.$subscriber = installCallback;
        this.$installManager = installListener;
    }

    @Override // com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
    public void onStateUpdate(com.google.android.play.core.splitinstall.SplitInstallSessionState obj) {
        AppMethodBeat.i(33685);
        com.google.android.play.core.splitinstall.SplitInstallSessionState sessionState = obj;
        AppMethodBeat.i(33681);
        Intrinsics.checkNotNullParameter(sessionState, "state");
        int l = sessionState.status();
        if (l == 5) {
            long m = sessionState.totalBytesToDownload();
            LogRecorder.d(4, "VeltatixSoBackupTag", "install success totalCount:" + m);
            SoInstallHelper soInstallHelper = this.$helper;
            RalriDexDialog ralriDexDialog = this.$dialog;
            InstallCallback installCallback = this.$subscriber;
            AppMethodBeat.i(33744);
            Objects.requireNonNull(soInstallHelper);
            AppMethodBeat.i(33716);
            // A null or already closed dialog makes the subscriber receive false even though
            // installation finished.
            if (ralriDexDialog == null || !ralriDexDialog.isDialogShowing()) {
                installCallback.onResult(false);
            } else {
                AppUtilsKt.showShortToastRes(R.string.veltatix_download_success);
                installCallback.onResult(true);
                ralriDexDialog.dismissSafely();
            }
            // params stays empty; all event data goes into extras.
            HashMap params = new HashMap<>();
            HashMap extras = new HashMap<>();
            extras.put("result", "success");
            AppMethodBeat.o(25243);
            AppMethodBeat.i(25243);
            extras.put("byte_count", Long.valueOf(m));
            AppMethodBeat.o(25243);
            // If startTime is still 0, cost_time is left out rather than reporting time since
            // boot. For example, a start at 120000 ms and success at 126500 ms gives cost_time
            // 6500.
            if (soInstallHelper.startTime > 0) {
                AppMethodBeat.i(25243);
                extras.put("cost_time", Long.valueOf(SystemClock.elapsedRealtime() - soInstallHelper.startTime));
                AppMethodBeat.o(25243);
            }
            AppMethodBeat.i(24848);
            // The reporting switch is read for each event, so a change applies to the next report.
            boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
            AppMethodBeat.o(24848);
            AppMethodBeat.i(25261);
            // Uses the same event name as reportFailure, so success and failure differ only in the
            // result extra.
            ReportEvent reportEvent = new ReportEvent("veltatix_so_install_result", params, null, null, null, extras, null, null, false, false, true, reportEnabled, false, false);
            reportEvent.extraFlag = false;
            AppMethodBeat.o(25261);
            reportEvent.report();
            // Ends this attempt's updates; a later confirmed prompt registers a new listener.
            this.$installManager.unregisterListener(this);
        } else if (l == 6) {
            LogRecorder.d(4, "VeltatixSoBackupTag", "install fail");
            // A fixed error string marks failures seen through state updates, unlike the exception
            // messages passed by DownloadFailListener.
            SoInstallHelper.reportFailure(this.$helper, this.$dialog, this.$subscriber, "download||install");
            this.$installManager.unregisterListener(this);
        }
        AppMethodBeat.o(33681);
        AppMethodBeat.o(33685);
    }
}
