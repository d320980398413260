/*
 * Handles a successful result of the query made by checkUpgradeOnStart. It stores whether
 * availability equals 2, then branches on availability 3. Any other value clears
 * has_check_upgrade, so later starts skip the query. For 3, it passes the info to the update
 * manager if the activity still exists, then acts on the install status: it calls a() on the
 * manager for 11, or shows the upgrade toast for 2.
 */
package app.update;

import android.app.Activity;
import android.content.IntentSender;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cloudconfig.HomepageCardStore;
import app.trace.util.TraceHelper;
import app.util.Prefs;

import java.lang.ref.WeakReference;

import miui.common.log.LogRecorder;

public final class UpdateSuccessListener<ResultT> implements f.o.b.g.a.k.c
{
    public final GpUpgradeManager owner;
    public final WeakReference activityRef;

    public UpdateSuccessListener(GpUpgradeManager manager, WeakReference activityRef)
    {
        this.owner = manager;
        this.activityRef = activityRef;
    }

    @Override
    public void onSuccess(Object o)
    {
        AppMethodBeat.i(30398);
        f.o.b.g.a.a.a info = (f.o.b.g.a.a.a) o;
        LogRecorder.d(3, "GpUpgradeManagerWrapper", TraceHelper.newStringBuilderAppend(30403, "proceedUpgrade updateAvailability=").append(info.o()).append(", installStatus=").append(info.l()).toString());
        final boolean hasNewVersion = info.o() == 2;
        AppMethodBeat.i(41705);
        Prefs store = HomepageCardStore.store;
        store.putBoolean("pref_has_new_version_by_gp", hasNewVersion);
        AppMethodBeat.o(41705);
        // The flag stays set only while each start-up query returns availability 3; any other
        // value stops start-up queries until CheckSuccessListener sets it again.
        if (info.o() != 3)
        {
            AppMethodBeat.i(41718);
            store.putBoolean("has_check_upgrade", false);
            AppMethodBeat.o(41718);
        } else
        {
            Activity activity = (Activity) this.activityRef.get();
            if (activity != null)
            {
                try
                {
                    f.o.b.g.a.a.b manager = this.owner.appUpdateManager;
                    if (manager != null)
                    {
                        manager.d(info, 0, activity, 101);
                    }
                } catch (IntentSender.SendIntentException e)
                {
                    LogRecorder.e(6, "GpUpgradeManagerWrapper", "proceedUpgrade", e);
                }
            }

            // Install status is read from this info object, not from the owner's installStatus
            // field.
            if (info.l() == 11)
            {
                f.o.b.g.a.a.b manager = this.owner.appUpdateManager;
                if (manager != null)
                {
                    manager.a();
                }
            } else if (info.l() == 2)
            {
                GpUpgradeManager owner = this.owner;
                AppMethodBeat.i(30472);
                owner.showUpgradeTips();
                AppMethodBeat.o(30472);
            }
        }

        AppMethodBeat.o(30403);
        AppMethodBeat.o(30398);
    }
}
