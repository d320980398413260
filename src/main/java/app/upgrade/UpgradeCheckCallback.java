/*
 * Starts an upgrade check once a preceding check step reports back, provided the activity is still
 * alive. It stamps the check time in preferences, then either queries Play for update info, with
 * success and failure listeners run on the main thread, or, when the gp_upgrade flag is off, goes
 * straight to the app's own check. A failed Play query falls back to that same app check through
 * the failure listener.
 */
package app.upgrade;

import android.app.Activity;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util3.AppUtils;
import app.status.HomeCardHolder;
import app.status.PrefsHelper;
import app.core.status.callback.CheckListener;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class UpgradeCheckCallback implements CheckListener {
    public final WeakReference weakActivity;
    public final GpUpgradeManagerWrapper host;
    public final String from;

    public UpgradeCheckCallback(WeakReference weakReference, GpUpgradeManagerWrapper gpUpgradeManagerWrapper, String str) {
        this.weakActivity = weakReference;
        this.host = gpUpgradeManagerWrapper;
        this.from = str;
    }

    @Override
    public final void onChecked(boolean checkFinished) {
        WeakReference weakReference = this.weakActivity;
        GpUpgradeManagerWrapper gpUpgradeManagerWrapper = this.host;
        String str = this.from;
        AppMethodBeat.i(40528);
        Intrinsics.checkNotNullParameter(weakReference, "$weakActivity");
        Intrinsics.checkNotNullParameter(gpUpgradeManagerWrapper, "this$0");
        Intrinsics.checkNotNullParameter(str, "$from");
        Activity activity = (Activity) weakReference.get();
        // If the activity was collected, no time is recorded and no check runs; the checkFinished
        // flag is not read at all.
        if (activity == null) {
            AppMethodBeat.o(40528);
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        HomeCardHolder homeCardHolder = HomeCardHolder.INSTANCE;
        AppMethodBeat.i(50630);
        // The time is stored before either branch, so it is recorded even if the Play query later
        // fails.
        HomeCardHolder.prefStore.putLong("pref_last_upgrade_check_time", currentTimeMillis);
        AppMethodBeat.o(50630);
        AppMethodBeat.i(35439);
        boolean gpUpgrade = PrefsHelper.getBoolean("gp_upgrade", false);
        AppMethodBeat.o(35439);
        if (gpUpgrade) {
            // The manager is initialized first because the query below reads upgradeManager
            // directly and skips the whole query when it is null.
            gpUpgradeManagerWrapper.initUpdateManager();
            AppMethodBeat.i(40508);
            // The listeners get a weak reference to the wrapper's mContext, not to the activity
            // checked above.
            WeakReference weakReference2 = new WeakReference<>(gpUpgradeManagerWrapper.mContext);
            com.google.android.play.core.appupdate.AppUpdateManager manager = gpUpgradeManagerWrapper.upgradeManager;
            if (manager != null) {
                com.google.android.play.core.tasks.Task<com.google.android.play.core.appupdate.AppUpdateInfo> task = manager.getAppUpdateInfo();
                if (task != null) {
                    // Both listeners use the main-thread executor, so their preference writes,
                    // callback and flow launch run on the UI thread.
                    task.addOnSuccessListener(com.google.android.play.core.tasks.TaskExecutors.MAIN_THREAD, new GpUpgradeSuccessListener(weakReference2, gpUpgradeManagerWrapper));
                    task.addOnFailureListener(com.google.android.play.core.tasks.TaskExecutors.MAIN_THREAD, new GpUpgradeFailureListener(weakReference2, str, gpUpgradeManagerWrapper));
                }
            }
            AppMethodBeat.o(40508);
        } else {
            AppUtils.checkUpgrade(activity, str, gpUpgradeManagerWrapper.callback);
        }
        AppMethodBeat.o(40528);
    }
}
