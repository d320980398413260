/*
 * Returns a persistent anonymous id, creating it on first use. It first makes sure the MMKV
 * manager is initialized, then reads its disabled flag. That flag picks the key-value store for
 * the "mistat" name: an MMKV-backed store when MMKV is enabled, a SharedPreferences store
 * otherwise. It reads "anonymous_id" from that store; when the value is empty it generates a
 * random UUID string and writes it back. The singleton INSTANCE feeds the lazy in UrlUtils, which
 * caches the returned string for the process.
 */
package app.util;

import android.app.Application;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.UUID;

import app.config2.AppContext;
import app.storage2.KeyValueStore;
import app.storage2.MmkvManager;
import app.prefs.store.SharedPrefsStore;
import app.prefs.store.MmkvPreferences;
import app.trace.util.TraceHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AnonymousIdGenerator extends Lambda implements Function0 {
    public static final AnonymousIdGenerator INSTANCE;

    static {
        AppMethodBeat.i(43948);
        INSTANCE = new AnonymousIdGenerator();
        AppMethodBeat.o(43948);
    }

    public AnonymousIdGenerator() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(43937);
        AppMethodBeat.i(43943);
        // The application is only needed for the SharedPreferences fallback store.
        Application application = AppContext.getApplication();
        AppMethodBeat.i(50901);
        boolean initialized = MmkvManager.initialized;
        AppMethodBeat.i(50789);
        MmkvManager manager = MmkvManager.MmkvManagerHolder.manager;
        AppMethodBeat.o(50789);
        AppMethodBeat.i(50727);
        AppMethodBeat.i(50735);
        // Initialize before reading mmkvDisabled, so the flag comes from an initialized manager
        // rather than its default.
        if (!MmkvManager.initialized) {
            manager.init(AppContext.getApplication());
        }
        AppMethodBeat.o(50735);
        boolean mmkvEnabled = !manager.mmkvDisabled;
        AppMethodBeat.o(50727);
        KeyValueStore store;
        if (!mmkvEnabled) {
            store = new SharedPrefsStore(application, "mistat");
        } else {
            store = new MmkvPreferences("mistat");
        }
        AppMethodBeat.o(50901);
        AppMethodBeat.i(50894);
        AppMethodBeat.o(50894);
        AppMethodBeat.i(50909);
        // The "" default means a missing key and a stored empty value are handled the same way:
        // both lead to a new id.
        String string = store.getString("anonymous_id", "");
        AppMethodBeat.o(50909);
        if (TextUtils.isEmpty(string)) {
            string = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(string, "UUID.randomUUID().toString()");
            AppMethodBeat.i(50904);
            // Storing the new id makes later reads of the same store, including in later
            // processes, return this value instead of a fresh UUID.
            store.putString("anonymous_id", string);
            AppMethodBeat.o(50904);
        }
        AppMethodBeat.o(43943);
        AppMethodBeat.o(43937);
        return string;
    }
}
