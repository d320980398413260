/*
 * Handles a successful result of the update query that checkUpdate starts. It stores in
 * HomepageCardStore whether the returned availability equals 2, and sets has_check_upgrade so that
 * a later checkUpgradeOnStart queries again. When a new version is seen and the activity still
 * exists, it reports the event and passes the info to the owner's update manager. It ends by
 * telling the owner's callback, if one is set, whether a new version was found.
 */
package app.update;

import android.content.IntentSender;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cloudconfig.HomepageCardStore;
import app.homepage.HomeReporter;
import app.trace.util.TraceHelper;
import app.util.Prefs;

import java.lang.ref.WeakReference;

import miui.common.log.LogRecorder;

public final class CheckSuccessListener<ResultT> implements f.o.b.g.a.k.c
{
    public final GpUpgradeManager owner;
    /**
     * Used only to test whether the activity still exists; the hand-off below passes
     * manager.activity, not this reference.
     */
    public final WeakReference activityRef;

    public CheckSuccessListener(GpUpgradeManager owner, WeakReference activityRef)
    {
        this.owner = owner;
        this.activityRef = activityRef;
    }

    @Override
    public void onSuccess(Object o)
    {
        AppMethodBeat.i(30405);
        f.o.b.g.a.a.a info = (f.o.b.g.a.a.a) o;
        LogRecorder.d(3, "GpUpgradeManagerWrapper", TraceHelper.newStringBuilderAppend(30408, "availability=").append(info.o()).append(", " + "immediate=").append(info.b(f.o.b.g.a.a.c.c(1)) != null).append(", " + "flexible= ").append(info.b(f.o.b.g.a.a.c.c(0)) != null).toString());
        boolean hasNewVersion = info.o() == 2;
        AppMethodBeat.i(41705);
        Prefs store = HomepageCardStore.store;
        store.putBoolean("pref_has_new_version_by_gp", hasNewVersion);
        AppMethodBeat.o(41705);
        AppMethodBeat.i(41718);
        store.putBoolean("has_check_upgrade", true);
        AppMethodBeat.o(41718);
        if (hasNewVersion)
        {
            try
            {
                if (this.activityRef.get() != null)
                {
                    HomeReporter.INSTANCE.reportGpAppUpdate();
                    GpUpgradeManager manager = this.owner;
                    f.o.b.g.a.a.b updateManager = manager.appUpdateManager;
                    if (updateManager != null)
                    {
                        updateManager.d(info, 0, manager.activity, 101);
                    }
                }
            } catch (IntentSender.SendIntentException e)
            {
                e.printStackTrace();
            }
        }

        UpgradeCallback callback = this.owner.callback;
        if (callback != null)
        {
            callback.onCheckFinished(hasNewVersion);
        }

        AppMethodBeat.o(30408);
        AppMethodBeat.o(30405);
    }
}
