/*
 * Keeps level state in a lazily created preference store and decides when the level tip appears. A
 * counter under key_num is raised by tryShowLevelTip only on level changes, and it limits the tip
 * to the first and twentieth counted times. The per-account level is read under key_level_
 * followed by the user id. A remote-config strategy, reached through the delegated property
 * reference, acts as the feature switch. Badge clicks are reported as an analytics event.
 */
package app.level;


import com.tencent.matrix.trace.core.AppMethodBeat;

import app.abtest2.AbTestLazy;
import app.abtest2.RemoteConfig;
import app.account.AccountManager2;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.util.Prefs;
import app.trace.util.TraceHelper;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class LevelManager {

    /**
     * Holds the property reference that is passed to strategyCache.getValue. Index 0 is its only
     * entry.
     */
    public static final KProperty[] $$delegatedProperties;
    public static final LevelManager INSTANCE;
    /**
     * The store is created by LevelPrefsFactory on the first getPrefs call, not when the class
     * loads.
     */
    public static final Lazy prefs;
    public static final AbTestLazy strategyCache;

    public final Prefs getPrefs() {
        AppMethodBeat.i(45078);
        Prefs prefs2 = (Prefs) prefs.getValue();
        AppMethodBeat.o(45078);
        return prefs2;
    }

    public final int getLevelCount() {
        AppMethodBeat.i(45090);
        // Returns zero when nothing is stored yet, so the first counted change makes the counter
        // 1.
        int i = getPrefs().getInt("key_num", 0);
        AppMethodBeat.o(45090);
        return i;
    }

    private final void setLevelCount(int count) {
        AppMethodBeat.i(45093);
        getPrefs().putInt("key_num", count);
        AppMethodBeat.o(45093);
    }

    public final int getLevelForAccount() {
        AppMethodBeat.i(45098);
        Prefs levelPrefs = getPrefs();
        // Each account on the device has its own stored level, because the user id is part of the
        // key; the result is 0 when that key is unset.
        StringBuilder builder = TraceHelper.newStringBuilder("key_level_");
        AccountManager2 accountManager = AccountManager2.Holder.INSTANCE;
        int i = levelPrefs.getInt(builder.append(accountManager.getUserId()).toString(), 0);
        AppMethodBeat.o(45098);
        return i;
    }

    static {
        AppMethodBeat.i(45074);
        $$delegatedProperties = new KProperty[]{new PropertyReference1Impl(LevelManager.class, "mCreatorLevelStrategy", "getMCreatorLevelStrategy()Lcom/alnevia/firebase/FirebaseRemoteConfigHelper$CreatorLevelStrategy;", 0)};
        INSTANCE = new LevelManager();
        prefs = kotlin.LazyKt.lazy(LevelPrefsFactory.INSTANCE);
        strategyCache = new AbTestLazy(true, RemoteConfig.CreatorLevelStrategy.class);
        AppMethodBeat.o(45074);
    }

    public static final boolean isLevelStrategyEnabled() {
        AppMethodBeat.i(45106);
        AppMethodBeat.i(45083);
        // The strategy object comes from the remote-config cache, and its isEnabled alone decides
        // the result.
        RemoteConfig.CreatorLevelStrategy strategy = (RemoteConfig.CreatorLevelStrategy) strategyCache.getValue($$delegatedProperties[0]);
        AppMethodBeat.o(45083);
        boolean enabled = strategy.isEnabled();
        AppMethodBeat.o(45106);
        return enabled;
    }

    // The tip is shown only on the first and the twentieth counted time
    public static final boolean tryShowLevelTip(int level, boolean isLevelChanged, boolean isShared) {
        AppMethodBeat.i(45109);
        // Levels below 4 never get the tip and leave the counter untouched.
        if (level < 4) {
            AppMethodBeat.o(45109);
            return false;
        } else if (INSTANCE.getLevelCount() > 20) {
            AppMethodBeat.o(45109);
            return false;
        } else if (isShared) {
            AppMethodBeat.o(45109);
            return false;
        } else {
            // Only a level change raises the counter. A call with an unchanged level reuses the
            // current count, so it returns true again while the count is 1 or 20.
            if (isLevelChanged) {
                LevelManager levelManager = INSTANCE;
                AppMethodBeat.i(45103);
                levelManager.setLevelCount(levelManager.getLevelCount() + 1);
                AppMethodBeat.o(45103);
            }
            boolean z = false;
            // Example: count 0 plus a change gives 1, so true. Count 19 plus a change gives 20, so
            // true. Count 20 plus a change gives 21, so false.
            if (INSTANCE.getLevelCount() == 1) {
                z = true;
            }
            if (z || INSTANCE.getLevelCount() == 20) {
                z = true;
            }
            AppMethodBeat.o(45109);
            return z;
        }
    }

    public static final void trackLevelBadgeClick(String position, int level) {
        AppMethodBeat.i(45110);
        AppMethodBeat.i(24832);
        HashMap<String, String> paramMap = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        paramMap.put("position", position);
        AppMethodBeat.o(24841);
        String levelText = String.valueOf(level);
        AppMethodBeat.i(24841);
        paramMap.put("level", levelText);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        // The event carries position and level as string params. reportEnabled is read from the
        // analytics wrapper at the moment of the click.
        ReportEvent event = new ReportEvent("click_level_badge", paramMap, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        event.instant = false;
        TraceHelper.reportTraced(25261, event, 45110);
    }

    public static final class LevelPrefsFactory extends Lambda implements Function0 {

        public static final LevelPrefsFactory INSTANCE;

        static {
            AppMethodBeat.i(45096);
            INSTANCE = new LevelPrefsFactory();
            AppMethodBeat.o(45096);
        }

        public LevelPrefsFactory() {
            super(0);
        }

        @Override
        public final Prefs invoke() {
            // Creates the store named sp_level, which every getter and setter above reads through
            // the lazy prefs field.
            return TraceHelper.newPrefsTraced(45082, 45088, "sp_level", 45088, 45082);
        }
    }
}
