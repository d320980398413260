/*
 * Drives an update check for one activity along two paths. checkUpdate waits for the cloud config
 * loader, stamps the check time and, when the gp_upgrade switch is on, queries the update manager
 * with CheckSuccessListener and UpdateFailureListener attached; otherwise it shows the app's own
 * upgrade dialog. checkUpgradeOnStart queries on its first call, using UpdateSuccessListener, but
 * only if an earlier check left has_check_upgrade set. ensureManager creates the update manager
 * lazily, and the listeners reach it through public fields. The install-state listener records
 * installStatus, which checkUpgradeOnStart reads.
 */
package app.update;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.funnypuri.client.R;
import com.google.android.play.core.install.InstallState;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cloudconfig.CallbackRegistry;
import app.cloudconfig.CloudConfigLoader;
import app.cloudconfig.HomepageCardStore;
import app.cloudconfig.KvPrefs;
import app.report.ReportEvent;
import app.trace.util.TraceHelper;
import app.util.AppUtilsKt;
import app.util2.CommonUtils;

import f.o.b.g.a.a.h;
import f.o.b.g.a.a.w;
import f.o.b.g.a.a.x;
import f.o.b.g.a.k.r;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.Executor;

import miui.common.log.LogRecorder;

public final class GpUpgradeManager
{
    /**
     * Null until ensureManager runs and again after unregisterListener; every caller null-checks
     * it.
     */
    public f.o.b.g.a.a.b appUpdateManager;
    public Activity activity;
    public UpgradeCallback callback;
    /**
     * The same instance is registered by ensureManager and removed by unregisterListener, so both
     * must see this one object.
     */
    public f.o.b.g.a.d.b installListener;
    /**
     * True until the first checkUpgradeOnStart call, which clears it whether or not a query was
     * made.
     */
    public boolean shouldCheck;
    /**
     * Last status seen by installListener; it starts at 0, and a value of 2 makes
     * checkUpgradeOnStart show the upgrade toast.
     */
    public int installStatus;

    public GpUpgradeManager(Activity activity, UpgradeCallback callback)
    {
        AppMethodBeat.i(30449);
        this.activity = activity;
        this.callback = callback;
        this.shouldCheck = true;
        this.installListener = new f.o.b.g.a.d.b()
        {
            @Override
            public void a(Object o)
            {
                AppMethodBeat.i(30401);
                InstallState state = (InstallState) o;
                AppMethodBeat.i(30406);
                // Stored before the branches so checkUpgradeOnStart sees the newest status, even
                // when logging is skipped for 2.
                installStatus = state.c();
                if (installStatus != 2)
                {
                    LogRecorder.d(3, "GpUpgradeManagerWrapper", TraceHelper.newStringBuilderFrom("onStateUpdate state=").append(installStatus).toString());
                }
                // Only 11 and 5 trigger any action; other statuses are just stored and logged.
                if (state.c() == 11)
                {
                    f.o.b.g.a.a.b manager = appUpdateManager;
                    if (manager != null)
                    {
                        manager.a();
                    }
                } else if (state.c() == 5)
                {
                    // Re-create the manager so the listener is registered again
                    unregisterListener();
                    GpUpgradeManager owner = GpUpgradeManager.this;
                    AppMethodBeat.i(30457);
                    owner.ensureManager();
                    AppMethodBeat.o(30457);
                }

                AppMethodBeat.o(30406);
                AppMethodBeat.o(30401);
            }
        };
        AppMethodBeat.o(30449);
    }

    // Lazily creates the update manager and registers the install listener on it
    public final void ensureManager()
    {
        AppMethodBeat.i(30415);
        // Creating the manager only when the field is null keeps installListener registered once;
        // calling after unregisterListener builds a fresh manager.
        if (this.appUpdateManager == null)
        {
            Context applicationContext = this.activity.getApplicationContext();
            x component;
            // The null check and the assignment of w.a sit under a lock on w.class, so concurrent
            // first calls build at most one x and reuse it.
            synchronized (w.class)
            {
                if (w.a == null)
                {
                    Context appContext;
                    // Uses the application context's own application context, falling back to the
                    // given context when that is null.
                    h module = new h((appContext = applicationContext.getApplicationContext()) != null
                            ? appContext : applicationContext);
                    AppCompatDelegateImpl.h.i(module, h.class);
                    w.a = new x(module);
                }
                component = w.a;
            }
            f.o.b.g.a.a.b manager = component.f_4.a();
            manager.c(this.installListener);
            this.appUpdateManager = manager;
        }

        AppMethodBeat.o(30415);
    }

    public final void unregisterListener()
    {
        AppMethodBeat.i(30422);
        f.o.b.g.a.a.b manager = this.appUpdateManager;
        if (manager != null)
        {
            manager.e(this.installListener);
        }

        // Cleared even when it was already null, so the next ensureManager always builds a new
        // manager.
        this.appUpdateManager = null;
        AppMethodBeat.o(30422);
    }

    public final void checkUpdate(String from)
    {
        AppMethodBeat.i(30429);
        // The load callback holds the activity weakly; if the activity is gone, the whole check is
        // skipped, timestamp included.
        WeakReference weakActivity = new WeakReference<>(this.activity);

        CloudConfigLoader.ResultCallback listener =
            new CloudConfigLoader.ResultCallback() {

            @Override
            public final void onResult(boolean success) {
                AppMethodBeat.i(30400);
                Activity activity = (Activity) weakActivity.get();
                if (activity != null) {
                    long timeMillis = System.currentTimeMillis();
                    AppMethodBeat.i(41696);
                    // The check time is written before the gp_upgrade branch, so both paths record
                    // it.
                    HomepageCardStore.store.putLong("pref_last_upgrade_check_time", timeMillis);
                    AppMethodBeat.o(41696);
                    AppMethodBeat.i(25238);
                    boolean gpUpgrade = KvPrefs.getBoolean("gp_upgrade", false);
                    AppMethodBeat.o(25238);
                    if (gpUpgrade) {
                        GpUpgradeManager manager = GpUpgradeManager.this;
                        AppMethodBeat.i(30457);
                        manager.ensureManager();
                        AppMethodBeat.o(30457);
                        AppMethodBeat.i(30460);
                        AppMethodBeat.i(30433);
                        WeakReference reference = new WeakReference<>(manager.activity);
                        f.o.b.g.a.a.b updateManager = manager.appUpdateManager;
                        // With no manager or no task, neither listener is attached and the
                        // callback is never told.
                        if (updateManager != null) {
                            r<f.o.b.g.a.a.a> task = updateManager.b();
                            if (task != null) {
                                CheckSuccessListener successListener = new CheckSuccessListener<>(manager, reference);
                                Executor executor = f.o.b.g.a.k.e.a;
                                task.e(executor, successListener);
                                task.d(executor, new UpdateFailureListener(manager, reference, from));
                            }
                        }
                        AppMethodBeat.o(30433);
                        AppMethodBeat.o(30460);
                    } else {
                        CommonUtils.showUpgradeDialog(activity, from, GpUpgradeManager.this.callback);
                    }
                    AppMethodBeat.o(30400);
                    return;
                }
                AppMethodBeat.o(30400);
            }
        };

        AppMethodBeat.i(41681);
        // Everything in the listener runs only when the loader calls back; its success flag is not
        // read.
        CallbackRegistry.loader.load(true, listener);
        AppMethodBeat.o(41681);
        AppMethodBeat.o(30429);
    }

    public final void onUpgradeResult(int resultCode)
    {
        AppMethodBeat.i(30425);
        // Only -1 counts as agreed; for example, 0 or 1 reports "disagree".
        boolean agreed = true;
        if (resultCode != -1)
        {
            agreed = false;
        }

        AppMethodBeat.i(41031);
        HashMap map = new HashMap<>();
        HashMap params = TraceHelper.putParamAndCopy(map, "position", agreed ? "agree" : "disagree", 24832, 24832, 24838);
        if (!map.isEmpty())
        {
            params.putAll(map);
        }
        boolean enabled = TraceHelper.getReportSettings(24838, 24848).enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("click_gpapp_update", params, null, null, null, null, null, null, false, false, true, enabled, false,
                false);
        event.cacheable = false;
        TraceHelper.finishAndReport(25261, event, 41031);
        // On -1 the upgrade toast shows; on 1 the manager is rebuilt so installListener is
        // registered afresh; any other code is only logged.
        if (resultCode == -1)
        {
            this.showUpgradeTips();
        } else
        {
            if (resultCode == 1)
            {
                this.unregisterListener();
                this.ensureManager();
            }

            LogRecorder.d(3, "GpUpgradeManagerWrapper", TraceHelper.concatInt("onActivityResult upgrade resultCode= ", resultCode));
        }

        AppMethodBeat.o(30425);
    }

    public final void checkUpgradeOnStart()
    {
        AppMethodBeat.i(30419);
        if (this.shouldCheck)
        {
            AppMethodBeat.i(30436);
            AppMethodBeat.i(41721);
            boolean hasChecked = HomepageCardStore.store.getBoolean("has_check_upgrade", false);
            AppMethodBeat.o(41721);
            // Without the flag no query is made, but shouldCheck is still cleared, so this
            // instance never queries on start again.
            if (!hasChecked)
            {
                AppMethodBeat.o(30436);
            } else
            {
                this.ensureManager();
                WeakReference weakActivity = new WeakReference<>(this.activity);
                f.o.b.g.a.a.b manager = this.appUpdateManager;
                if (manager != null)
                {
                    r<f.o.b.g.a.a.a> task = manager.b();
                    if (task != null)
                    {
                        UpdateSuccessListener successListener = new UpdateSuccessListener<>(this, weakActivity);
                        task.e(f.o.b.g.a.k.e.a, successListener);
                    }
                }

                AppMethodBeat.o(30436);
            }

            this.shouldCheck = false;
        }

        // Runs on every call, not just the first, so each start while installStatus is 2 shows the
        // toast again.
        if (this.installStatus == 2)
        {
            this.showUpgradeTips();
        }

        AppMethodBeat.o(30419);
    }

    public final void showUpgradeTips()
    {
        AppMethodBeat.i(30440);
        AppUtilsKt.showShortToastRes(R.string.gp_upgrade_tips);
        AppMethodBeat.o(30440);
    }

    static
    {
        AppMethodBeat.i(30454);
        AppMethodBeat.o(30454);
    }
}
