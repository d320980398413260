/*
 * Task that, off the main thread, writes d into the provider only if JsonUtils.areEqual finds it
 * differs from the current value, yielding its string then and null otherwise. On the main thread
 * a non-empty result goes with e to c().b(...) of each registered session whose b() is in c, and
 * the listener is notified in every case.
 */
package com.iab.omid.library.xiaomi.walking.c;

import android.text.TextUtils;

import com.iab.omid.library.xiaomi.adsession.h;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.omid.session.SessionRegistry;

import app.omid.internal.shared.core.utils.JsonUtils;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public class f extends com.iab.omid.library.xiaomi.walking.c.a {
    private void b(String json) {
        AppMethodBeat.i(16435);
        if (SessionRegistry.instance != null) {
            Iterator iterator = SessionRegistry.instance.getSessions().iterator();

            while(iterator.hasNext()) {
                h session = (h)iterator.next();
                if (this.c.contains(session.b())) {
                    // Uses c().b(...), where e_2 sends its string through c().a(...).
                    session.c().b(json, this.e);
                }
            }
        }
        AppMethodBeat.o(16435);
    }

    public f(b.b_2 provider, HashSet<String> sessionIds, JSONObject payload, long durationMs) {
        super(provider, sessionIds, payload, durationMs);
    }

    // Stores and returns the payload only when it differs from the provider's current JSON.
    public String a(Object... params) {
        AppMethodBeat.i(16442);
        String result = null;
        if (!JsonUtils.areEqual(this.d, this.b_4.a())) {
            this.b_4.a(this.d);
            result = this.d.toString();
        }
        AppMethodBeat.o(16442);
        return result;
    }

    @Override
    public void onPostExecute(String preloadResult) {
        AppMethodBeat.i(16447);
        // isEmpty is true for the null returned on unchanged JSON, so a repeated payload reaches
        // no session.
        if (!TextUtils.isEmpty(preloadResult)) {
            this.b(preloadResult);
        }

        // Outside the if, so a queue still advances when nothing changed.
        super.onPostExecute(preloadResult);
        AppMethodBeat.o(16447);
    }

    @Override
    public String doInBackground(Object... params) {
        AppMethodBeat.i(16456);
        String result = a(params);
        AppMethodBeat.o(16456);
        return result;
    }
}
