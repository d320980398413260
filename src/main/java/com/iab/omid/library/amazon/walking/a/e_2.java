package com.iab.omid.library.amazon.walking.a;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashSet;

import org.json.JSONObject;

public class e_2 extends com.iab.omid.library.amazon.walking.a.a {
    public e_2(b.b_2 taskEnv, HashSet<String> sessionIds, JSONObject jsonObject, long timestamp) {
        super(taskEnv, sessionIds, jsonObject, timestamp);
    }

    /**
     * Sends str with this task's timestamp to every session whose id is in a_6; does nothing if
     * the singleton is null.
     */
    private void b(String str) {
        AppMethodBeat.i(8529);
        com.iab.omid.library.amazon.b.a instance = com.iab.omid.library.amazon.b.a.a();
        if (instance != null) {
            for (com.iab.omid.library.amazon.adsession.a adSession : instance.b()) {
                if (this.a_6.contains(adSession.getAdSessionId())) {
                    adSession.getAdSessionStatePublisher().b(str, this.c);
                }
            }
        }
        AppMethodBeat.o(8529);
    }

    public String a(Object... params) {
        AppMethodBeat.i(8521);
        // Always produces a string, so unlike f every result reaches the sessions.
        String json = this.b_4.toString();
        AppMethodBeat.o(8521);
        return json;
    }

    @Override
    public void a(String str) {
        AppMethodBeat.i(8525);
        // Sessions get the result before super.a runs.
        b(str);
        super.a(str);
        AppMethodBeat.o(8525);
    }

    @Override
    public Object doInBackground(Object[] params) {
        AppMethodBeat.i(8535);
        String json = a(params);
        AppMethodBeat.o(8535);
        return json;
    }

    @Override
    public void onPostExecute(Object obj) {
        AppMethodBeat.i(8532);
        // The result of doInBackground is expected to be a String or null.
        a((String) obj);
        AppMethodBeat.o(8532);
    }
}
