/*
 * Deferred navigation to the "/app/share" route. The package name and share info are captured at
 * construction and passed as the "pkg_name" string and "share_info" parcelable extras when run.
 */
package app.video.upload;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ShareInfo;

public final class ShareNavigationRunnable implements Runnable {
    public final String packageName;
    public final ShareInfo shareInfo;

    public ShareNavigationRunnable(String str, ShareInfo shareInfo) {
        this.packageName = str;
        this.shareInfo = shareInfo;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(46471);
        AppMethodBeat.i(35390);
        // The navigation result is not used, and run returns nothing.
        ARouter.getInstance().build("/app/share").withString("pkg_name", this.packageName).withParcelable("share_info", this.shareInfo).navigation();
        AppMethodBeat.o(35390);
        AppMethodBeat.o(46471);
    }
}
