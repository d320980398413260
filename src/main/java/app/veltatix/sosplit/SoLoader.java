/*
 * Makes sure the NvStreamingSdkCore native library can be used before the caller continues.
 * installIfNeeded first tries System.loadLibrary and reports true on success, caching that in
 * nativeLoaded. Otherwise, on API 21 and above, it asks the split install manager whether
 * veltatix_so is installed. If it is not, the download prompt is shown on the main thread through
 * the lazily created, shared SoInstallHelper. Below API 21 it reports true without loading
 * anything.
 */
package app.veltatix.sosplit;

import android.content.Context;
import android.os.Build;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.executor.MainThread;


import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

public final class SoLoader {
    public static final SoLoader INSTANCE;
    public static final kotlin.Lazy helperLazy;
    /**
     * Volatile so a successful load on one thread is seen by callers on other threads; once true,
     * every call returns immediately.
     */
    public static volatile boolean nativeLoaded;

    static {
        AppMethodBeat.i(33696);
        INSTANCE = new SoLoader();
        helperLazy = kotlin.LazyKt.lazy(SoInstallHelperFactory.INSTANCE);
        AppMethodBeat.o(33696);
    }

    public static final void installIfNeeded(FragmentActivity fragmentActivity, InstallCallback installCallback) {
        AppMethodBeat.i(33682);
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        Intrinsics.checkNotNullParameter(installCallback, "subscriber");
        // Fast path: no library load and no dialog.
        if (nativeLoaded) {
            installCallback.onResult(true);
            AppMethodBeat.o(33682);
            return;
        }
        Objects.requireNonNull(INSTANCE);
        AppMethodBeat.i(33688);
        AppMethodBeat.i(33692);
        boolean loaded = false;
        try {
            System.loadLibrary("NvStreamingSdkCore");
            loaded = true;
        } catch (UnsatisfiedLinkError unused) {
        }
        AppMethodBeat.o(33692);
        // Written on each attempt, so a failed load leaves it false and the next call tries again.
        nativeLoaded = loaded;
        if (nativeLoaded) {
            installCallback.onResult(true);
        } else {
            AppMethodBeat.i(33680);
            SoInstallHelper value = (SoInstallHelper) helperLazy.getValue();
            AppMethodBeat.o(33680);
            Objects.requireNonNull(value);
            AppMethodBeat.i(33704);
            Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
            Intrinsics.checkNotNullParameter(installCallback, "subscriber");
            // Below LOLLIPOP (API 21), the subscriber gets true even though the library did not
            // load and nothing is downloaded.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                installCallback.onResult(true);
                AppMethodBeat.o(33704);
            } else {
                Context applicationContext = fragmentActivity.getApplicationContext();
                // Lazily builds the shared split-install component
                // The factory builds the component once, so concurrent callers all share it.
                com.google.android.play.core.splitinstall.SplitInstallManager installListener = com.google.android.play.core.splitinstall.SplitInstallManagerFactory.create(applicationContext);
                Intrinsics.checkNotNullExpressionValue(installListener, "SplitInstallManagerFacto\u2026ivity.applicationContext)");
                // An installed module yields true without retrying loadLibrary here, so
                // nativeLoaded stays false and the next call attempts the load again.
                if (installListener.getInstalledModules().contains("veltatix_so")) {
                    LogRecorder.d(4, "VeltatixSoBackupTag", "ms_so has installed");
                    installCallback.onResult(true);
                } else if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                    value.showInstallDialog(fragmentActivity, installListener, installCallback);
                } else {
                    MainThread.INSTANCE.postTask(new ShowInstallDialogTask(value, fragmentActivity, installListener, installCallback));
                }
                AppMethodBeat.o(33704);
            }
        }
        AppMethodBeat.o(33688);
        AppMethodBeat.o(33682);
    }
}
