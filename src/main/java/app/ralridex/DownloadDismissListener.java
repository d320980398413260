/*
 * Handles the dismissal of the download dialog owned by a SoInstaller. Unless the shared download
 * flag is true at that moment, it calls shouldDownload with false and null. In every case it then
 * clears the installer's dialogShowing flag.
 */
package app.ralridex;

import app.ui.listener.DismissListener;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DownloadDismissListener implements DismissListener {

    /**
     * Shared mutable flag. Setting element to true before the dialog is dismissed suppresses the
     * negative shouldDownload call.
     */
    public final Ref.BooleanRef download;
    public final Function2 shouldDownload;
    public final SoInstaller owner;

    public DownloadDismissListener(Ref.BooleanRef booleanRef, Function2 function2, SoInstaller soInstaller) {
        this.download = booleanRef;
        this.shouldDownload = function2;
        this.owner = soInstaller;
    }

    @Override
    public final void onDismiss() {
        Ref.BooleanRef booleanRef = this.download;
        Function2 function2 = this.shouldDownload;
        SoInstaller soInstaller = this.owner;
        AppMethodBeat.i(42713);
        Intrinsics.checkNotNullParameter(booleanRef, "$download");
        Intrinsics.checkNotNullParameter(function2, "$shouldDownload");
        Intrinsics.checkNotNullParameter(soInstaller, "this$0");
        if (!booleanRef.element) {
            function2.invoke(Boolean.FALSE, null);
        }
        // Cleared whether or not shouldDownload was called.
        soInstaller.dialogShowing = false;
        AppMethodBeat.o(42713);
    }
}
