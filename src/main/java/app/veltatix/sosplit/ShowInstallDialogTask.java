/*
 * Deferred call to SoInstallHelper.showInstallDialog using the captured activity, manager and
 * subscriber. SoLoader posts it through MainThread when installIfNeeded is called off the main
 * looper, so the prompt is not built on the calling thread. It returns Unit because it implements
 * a Kotlin no-argument function.
 */
package app.veltatix.sosplit;

import androidx.fragment.app.FragmentActivity;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ShowInstallDialogTask extends Lambda implements kotlin.jvm.functions.Function0 {
    public final FragmentActivity $activity;
    public final SoInstallHelper $helper;
    public final com.google.android.play.core.splitinstall.SplitInstallManager $installManager;
    public final InstallCallback $subscriber;

    public ShowInstallDialogTask(SoInstallHelper soInstallHelper, FragmentActivity fragmentActivity, com.google.android.play.core.splitinstall.SplitInstallManager installListener, InstallCallback installCallback) {
        super(0);
        this.$helper = soInstallHelper;
        this.$activity = fragmentActivity;
        this.$installManager = installListener;
        this.$subscriber = installCallback;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        AppMethodBeat.i(33686);
        AppMethodBeat.i(33690);
        AppMethodBeat.i(33734);
        this.$helper.showInstallDialog(this.$activity, this.$installManager, this.$subscriber);
        AppMethodBeat.o(33734);
        AppMethodBeat.o(33690);
        AppMethodBeat.o(33686);
        return Unit.INSTANCE;
    }
}
