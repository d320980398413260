/*
 * Supplies UserUtils' anonymous id lazily. It reads "pref_anonymous_id" from KvPrefs, and when
 * that key is absent it takes the id from UrlUtils and copies it into KvPrefs. Before that, it
 * starts GAID loading, and asks for a background GAID fetch only when no id was stored.
 */
package app.util;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import app.cloudconfig.KvPrefs;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AnonymousIdLoader extends Lambda implements Function0 {
    public static final AnonymousIdLoader INSTANCE;

    static {
        AppMethodBeat.i(43887);
        INSTANCE = new AnonymousIdLoader();
        AppMethodBeat.o(43887);
    }

    public AnonymousIdLoader() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(43875);
        AppMethodBeat.i(43879);
        String string = KvPrefs.getString("pref_anonymous_id", null);
        Context applicationContext = NewsApplication.ApplicationContextHolder.getContext();
        UserUtils userUtils = UserUtils.INSTANCE;
        // The flag is true only when no anonymous id is stored yet, so the background GAID fetch
        // is considered only on that first run.
        UserUtils.access$getGaid(userUtils, string == null, applicationContext);
        // Only null triggers the copy; a stored empty string is returned as it is.
        if (string == null) {
            string = UrlUtils.INSTANCE.getAnonymousId();
            KvPrefs.putString("pref_anonymous_id", string);
        }
        AppMethodBeat.o(43879);
        AppMethodBeat.o(43875);
        return string;
    }
}
