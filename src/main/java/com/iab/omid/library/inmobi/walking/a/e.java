/*
 * A task that turns its JSON data b_4 into a string in doInBackground. onPostExecute casts that
 * result and passes it to a(String). a(String) first delivers the string through b to the matching
 * sessions' state publishers, together with this.c, and then calls the superclass a.
 */
package com.iab.omid.library.inmobi.walking.a;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public class e extends com.iab.omid.library.inmobi.walking.a.a {
    public e(b.b_2 listener, HashSet<String> sessionIds, JSONObject data, long timeStamp) {
        super(listener, sessionIds, data, timeStamp);
    }

    public String a(Object... params) {
        AppMethodBeat.i(2696);
        // The params are ignored; the result depends only on b_4.
        String json = this.b_4.toString();
        AppMethodBeat.o(2696);
        return json;
    }

    // Hands the result to every ad session whose id is in the task's set.
    private void b(String string) {
        AppMethodBeat.i(2704);
        com.iab.omid.library.inmobi.b.a registry = com.iab.omid.library.inmobi.b.a.a();
        // When the registry accessor returns null, no session is notified, but the caller
        // a(String) still goes on to super.a.
        if (registry != null) {
            Iterator iterator = registry.b().iterator();

            while(iterator.hasNext()) {
                com.iab.omid.library.inmobi.adsession.a session = (com.iab.omid.library.inmobi.adsession.a)iterator.next();
                if (this.a_6.contains(session.getAdSessionId())) {
                    // Only sessions whose id appears in a_6 are reached; all other registered
                    // sessions are skipped.
                    session.getAdSessionStatePublisher().b(string, this.c);
                }
            }
        }

        AppMethodBeat.o(2704);
    }

    @Override
    public void a(String string) {
        AppMethodBeat.i(2700);
        this.b(string);
        super.a(string);
        AppMethodBeat.o(2700);
    }

    @Override
    public Object doInBackground(Object[] params) {
        AppMethodBeat.i(2712);
        String json = this.a(params);
        AppMethodBeat.o(2712);
        return json;
    }

    @Override
    public void onPostExecute(Object result) {
        AppMethodBeat.i(2708);
        this.a((String)result);
        AppMethodBeat.o(2708);
    }
}
