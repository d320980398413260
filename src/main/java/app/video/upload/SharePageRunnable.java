/*
 * Opens the "/app/share" route through ARouter with the package name and share info given at
 * construction. VideoUploadManager.onShare posts this runnable on a Handler with a two-second
 * delay.
 */
package app.video.upload;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ShareInfo;

import com.alibaba.android.arouter.launcher.ARouter;

public final class SharePageRunnable implements Runnable {
    public final String pkgName;
    public final ShareInfo shareInfo;

    public SharePageRunnable(String str, ShareInfo shareInfo2) {
        this.pkgName = str;
        this.shareInfo = shareInfo2;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(38216);
        AppMethodBeat.i(25212);
        ARouter.getInstance().build("/app/share").withString("pkg_name", this.pkgName).withParcelable("share_info", this.shareInfo).navigation();
        AppMethodBeat.o(25212);
        AppMethodBeat.o(38216);
    }
}
