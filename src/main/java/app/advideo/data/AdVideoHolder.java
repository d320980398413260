/*
 * Provides one shared preferences store for ad video data, created lazily on the first getPrefs
 * call through a Kotlin lazy holder whose initializer builds the store named "sp_ad_video".
 */
package app.advideo.data;

import kotlin.LazyKt;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;
import app.util.Prefs;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdVideoHolder {
    public static final AdVideoHolder INSTANCE;
    public static final Lazy lazyPrefs;

    static {
        AppMethodBeat.i(33764);
        INSTANCE = new AdVideoHolder();
        // Kotlin's default lazy mode is synchronized, so concurrent first calls still build the
        // store only once.
        lazyPrefs = LazyKt.lazy(PrefsInitializer.INSTANCE);
        AppMethodBeat.o(33764);
    }

    public final Prefs getPrefs() {
        AppMethodBeat.i(33743);
        Prefs prefs = (Prefs) lazyPrefs.getValue();
        AppMethodBeat.o(33743);
        return prefs;
    }

    public static final class PrefsInitializer extends Lambda implements Function0 {
        public static final PrefsInitializer INSTANCE;

        static {
            AppMethodBeat.i(33735);
            INSTANCE = new PrefsInitializer();
            AppMethodBeat.o(33735);
        }

        public PrefsInitializer() {
            super(0);
        }

        /**
         * Runs once, when lazyPrefs is first read; the lazy holder caches its result for every
         * later call.
         */
        @Override
        public Object invoke() {
            return TraceHelper.newPrefsTraced(33723, 33727, "sp_ad_video", 33727, 33723);
        }
    }
}
