/*
 * Task that, in the background, returns d as a JSON string with no comparison or storing. Back on
 * the main thread it passes that string and e to c().a(...) of each registered session whose b()
 * is in c, and only afterwards notifies the listener.
 */
package com.iab.omid.library.xiaomi.walking.c;

import com.iab.omid.library.xiaomi.adsession.h;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.omid.session.SessionRegistry;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public class e_2 extends com.iab.omid.library.xiaomi.walking.c.a {
    private void b(String json) {
        AppMethodBeat.i(16424);
        // With no registry instance, no session is touched, but the listener is still notified.
        if (SessionRegistry.instance != null) {
            Iterator iterator = SessionRegistry.instance.getSessions().iterator();

            while(iterator.hasNext()) {
                h session = (h)iterator.next();
                if (this.c.contains(session.b())) {
                    session.c().a(json, this.e);
                }
            }
        }
        AppMethodBeat.o(16424);
    }

    public e_2(b.b_2 provider, HashSet<String> sessionIds, JSONObject payload, long durationMs) {
        super(provider, sessionIds, payload, durationMs);
    }

    public String a(Object... params) {
        AppMethodBeat.i(16429);
        String result = this.d.toString();
        AppMethodBeat.o(16429);
        return result;
    }

    @Override
    public void onPostExecute(String preloadResult) {
        AppMethodBeat.i(16432);
        this.b(preloadResult);
        // Runs after the loop so a serial queue moves on only once sessions have the data.
        super.onPostExecute(preloadResult);
        AppMethodBeat.o(16432);
    }

    @Override
    public String doInBackground(Object... params) {
        AppMethodBeat.i(16443);
        String result = a(params);
        AppMethodBeat.o(16443);
        return result;
    }
}
