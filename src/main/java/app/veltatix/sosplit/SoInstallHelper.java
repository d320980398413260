/*
 * Drives the on-demand download of the veltatix_so split module. showInstallDialog shows a
 * non-cancelable prompt unless one is already showing. Confirming starts a split install request,
 * with InstallStateListener registered for updates and DownloadFailListener and
 * SessionSuccessListener on the request task. Refusing reports false to the subscriber.
 * dialogShowing guards against stacked prompts and is cleared by DialogDismissListener, while
 * startTime records the download start for analytics timing. reportFailure is the failure path
 * shared by both listeners.
 */
package app.veltatix.sosplit;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.sosplit.RalriDexDialog;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.util.AppUtilsKt;

import com.google.android.play.core.tasks.Task;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import miui.common.log.LogRecorder;

public final class SoInstallHelper {
    /**
     * True from the moment a prompt is created until DialogDismissListener clears it. While it is
     * true, showInstallDialog calls return without ever calling their subscriber.
     */
    public boolean dialogShowing;
    /**
     * Holds the elapsedRealtime value at the latest download start, and stays 0 until the first
     * start on this helper.
     */
    public long startTime;

    /**
     * Closes a still-showing dialog with a failure toast, tells the subscriber false, then sends
     * the install result event. The event carries result fail, the error text and, if a download
     * was started, the elapsed time. The subscriber is told false whether or not the dialog was
     * showing.
     */
    public static final void reportFailure(SoInstallHelper soInstallHelper, RalriDexDialog ralriDexDialog, InstallCallback installCallback, String str) {
        AppMethodBeat.i(33748);
        Objects.requireNonNull(soInstallHelper);
        AppMethodBeat.i(33722);
        if (ralriDexDialog != null && ralriDexDialog.isDialogShowing()) {
            AppUtilsKt.showShortToastRes(R.string.veltatix_download_fail);
            ralriDexDialog.dismissSafely();
        }
        installCallback.onResult(false);
        AppMethodBeat.i(24832);
        HashMap params = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(25243);
        HashMap extras = new HashMap<>();
        extras.put("result", "fail");
        AppMethodBeat.o(25243);
        // A null message is stored as an empty string, so the error extra never holds null.
        extras.put("error", str == null ? "" : str);
        // Skipped when no download has started on this helper. Otherwise, for example, a start at
        // 50000 ms and failure at 53200 ms gives cost_time 3200.
        if (soInstallHelper.startTime > 0) {
            AppMethodBeat.i(25243);
            extras.put("cost_time", Long.valueOf(SystemClock.elapsedRealtime() - soInstallHelper.startTime));
            AppMethodBeat.o(25243);
        }
        AppMethodBeat.i(24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("veltatix_so_install_result", params, null, null, null, extras, null, null, false, false, true, reportEnabled, false, false);
        reportEvent.extraFlag = false;
        AppMethodBeat.o(25261);
        reportEvent.report();
    }

    /**
     * Shows at most one prompt at a time. The subscriber hears back later through the install
     * listeners or the action's refusal branch. If a prompt is already showing, it hears nothing
     * from this call.
     */
    public final void showInstallDialog(FragmentActivity fragmentActivity, com.google.android.play.core.splitinstall.SplitInstallManager installListener, InstallCallback installCallback) {
        AppMethodBeat.i(33707);
        // Starts the split download when the user confirms, otherwise reports a cancelled install
        final class DialogResultAction extends Lambda implements Function2 {
            public final com.google.android.play.core.splitinstall.SplitInstallManager $installManager;
            public final InstallCallback $subscriber;

            public DialogResultAction(com.google.android.play.core.splitinstall.SplitInstallManager installManager, InstallCallback subscriber) {
                super(2);
                $installManager = installManager;
                $subscriber = subscriber;
            }

            @Override // kotlin.jvm.functions.Function2
            public Object invoke(Object o, Object o1) {
                AppMethodBeat.i(33664);
                // o is the result flag and o1 the dialog, as passed by
                // DownloadDialogCallback.onRetry; DialogDismissListener passes false and null
                // instead.
                boolean confirmed = (Boolean) o;
                RalriDexDialog dialog = (RalriDexDialog) o1;
                AppMethodBeat.i(33670);
                if (confirmed) {
                    SoInstallHelper helper = SoInstallHelper.this;
                    com.google.android.play.core.splitinstall.SplitInstallManager manager = $installManager;
                    InstallCallback subscriber = $subscriber;
                    AppMethodBeat.i(33739);
                    Objects.requireNonNull(helper);
                    AppMethodBeat.i(33710);
                    LogRecorder.d(4, "VeltatixSoBackupTag", "ms_so start download");
                    // Recorded before the request, so cost_time in both result events covers the
                    // whole download and install.
                    helper.startTime = SystemClock.elapsedRealtime();
                    InstallStateListener stateListener = new InstallStateListener(SoInstallHelper.this, dialog, subscriber, manager);
                    // Registered before startInstall, so the listener is in place when the new
                    // session's first updates arrive.
                    manager.registerListener(stateListener);
                    com.google.android.play.core.splitinstall.SplitInstallRequest.Builder requestBuilder = com.google.android.play.core.splitinstall.SplitInstallRequest.newBuilder();
                    // Requests only the veltatix_so module, the same name SoLoader looks for in
                    // getInstalledModules.
                    requestBuilder.addModule("veltatix_so");
                    com.google.android.play.core.splitinstall.SplitInstallRequest request = requestBuilder.build();
                    Intrinsics.checkNotNullExpressionValue(request, "SplitInstallRequest.newB\u2026AME)\n            .build()");
                    Task<Integer> installTask = manager.startInstall(request);
                    SessionSuccessListener successListener = SessionSuccessListener.INSTANCE;
                    Objects.requireNonNull(installTask);
                    // Both task listeners run on the main thread, so their dialog work and toasts
                    // happen on the UI thread.
                    Executor executor = com.google.android.play.core.tasks.TaskExecutors.MAIN_THREAD;
                    installTask.addOnSuccessListener(executor, successListener);
                    // The failure listener gets the state listener so it can unregister it when
                    // the request itself fails.
                    installTask.addOnFailureListener(executor, new DownloadFailListener(SoInstallHelper.this, dialog, subscriber, manager, stateListener));
                    AppMethodBeat.o(33710);
                    AppMethodBeat.o(33739);
                } else {
                    LogRecorder.d(3, "VeltatixSoBackupTag", "cancel download");
                    // Refusal path: only the subscriber is told. This branch is reached from the
                    // dismiss listener, so the dialog is already closing.
                    $subscriber.onResult(false);
                }
                AppMethodBeat.o(33670);
                AppMethodBeat.o(33664);
                return Unit.INSTANCE;
            }
        }
        DialogResultAction dialogResultAction = new DialogResultAction(installListener, installCallback);
        AppMethodBeat.i(33726);
        // A prompt already on screen absorbs this request without calling installCallback.
        if (this.dialogShowing) {
            AppMethodBeat.o(33726);
        } else {
            this.dialogShowing = true;
            Ref.BooleanRef resultFlag = new Ref.BooleanRef();
            // Starts true, so a dismissal without onEmpty does not report a refusal.
            resultFlag.element = true;
            String message = fragmentActivity.getString(R.string.veltatix_dialog_message);
            String positive = fragmentActivity.getString(R.string.veltatix_dialog_download);
            String negative = fragmentActivity.getString(R.string.continue_editing_cancel);
            AppMethodBeat.i(33720);
            RalriDexDialog newInstance = new RalriDexDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", null);
            bundle.putString("message", message);
            bundle.putString("positive", positive);
            bundle.putString("negative", negative);
            bundle.putString("more", null);
            bundle.putInt("customLayout", 0);
            bundle.putBoolean("rightTopClose", false);
            newInstance.setArguments(bundle);
            newInstance.gravity = Gravity.CENTER;
            AppMethodBeat.o(33720);
            // Back presses and outside touches cannot close it, so only the buttons drive the
            // flow.
            newInstance.setCancelable(false);
            // Both callbacks share resultFlag and dialogResultAction. onRetry invokes the action
            // with true, and the dismiss listener invokes it with false only when the flag was
            // cleared.
            newInstance.dialogCallback = new DownloadDialogCallback(newInstance, this, resultFlag, dialogResultAction, fragmentActivity);
            newInstance.dismissListener4 = new DialogDismissListener(this, resultFlag, dialogResultAction, fragmentActivity);
            newInstance.showAsync(fragmentActivity.getSupportFragmentManager(), "BaseDialogFragment");
            AppMethodBeat.o(33726);
        }
        AppMethodBeat.o(33707);
    }
}
