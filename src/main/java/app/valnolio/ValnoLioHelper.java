/*
 * Singleton for follow-shot data access and feature gating. getValnoLioDao fetches the DAO from
 * the app-wide VideoDatabase, and isValnoLioEnabled reads the follow-shoot remote config flag. The
 * static properties array holds the single property reference that the flag lookup passes to
 * AbTestLazy.
 */
package app.valnolio;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.data.VideoDatabase;

import app.abtest2.AbTestLazy;
import app.abtest2.RemoteConfig;
import app.valnolio.data.ValnoLioDao;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference0Impl;

import java.util.Objects;

public final class ValnoLioHelper {
    public static final KProperty[] properties;
    public static final ValnoLioHelper INSTANCE;

    static {
        AppMethodBeat.i(37742);
        // metadata for the delegated "valnoLioSwitch" value
        KProperty[] propertyArray = new KProperty[1];
        // This is the array's only entry; isValnoLioEnabled reads properties[0], so the entry must
        // stay at index 0.
        PropertyReference0Impl reference = new PropertyReference0Impl(ValnoLioHelper.class, "valnoLioSwitch", "<v#0>", 0);
        propertyArray[0] = reference;
        properties = propertyArray;
        INSTANCE = new ValnoLioHelper();
        AppMethodBeat.o(37742);
    }

    public static final ValnoLioDao getValnoLioDao(ValnoLioHelper valnoLioHelper) {
        AppMethodBeat.i(37772);
        // A null helper throws NullPointerException before any database access; apart from this
        // check the argument is not used.
        Objects.requireNonNull(valnoLioHelper);
        AppMethodBeat.i(37756);
        VideoDatabase.Companion companion = VideoDatabase.Companion;
        NewsApplication.ApplicationContextHolder applicationContextHolder = NewsApplication.contextHolder;
        // The database is requested on each call with the application context held by
        // NewsApplication, so no activity context is involved.
        ValnoLioDao musicResourceDao = companion.getDatabase(NewsApplication.ApplicationContextHolder.getContext()).valnoLioDao();
        AppMethodBeat.o(37756);
        AppMethodBeat.o(37772);
        return musicResourceDao;
    }

    public static final boolean isValnoLioEnabled() {
        AppMethodBeat.i(37763);
        // Nothing is cached here. Each call builds a new AbTestLazy that falls back to
        // Boolean.FALSE and reads it through the valnoLioSwitch property set up in the static
        // block.
        boolean enabled = ((app.abtest.RemoteConfigHelper.FollowShootConfig) new AbTestLazy(Boolean.FALSE, app.abtest.RemoteConfigHelper.FollowShootConfig.class).getValue(properties[0])).isEnabled();
        AppMethodBeat.o(37763);
        return enabled;
    }
}
