/*
 * Sends an ad session state to every registered session whose id is in the set a_6. doInBackground
 * turns the JSON in b_4 into a string. onPostExecute passes that string, with field c, to each
 * matching session's state publisher method b, then calls the base a(String). Unlike
 * ValidatedPublishTask, it publishes every time and does no comparison first.
 */
package com.iab.omid.library.applovin.walking.tasks;

import com.iab.omid.library.applovin.walking.tasks.b;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashSet;

import org.json.JSONObject;

public class PublishStateTask extends com.iab.omid.library.applovin.walking.a.a {
    public PublishStateTask(b.b_2 context, HashSet<String> sessionIds, JSONObject data, long timestamp) {
        super(context, sessionIds, data, timestamp);
    }

    private void publishToSessions(String state) {
        AppMethodBeat.i(11260);
        com.iab.omid.library.applovin.b.a adSessionRegistry = com.iab.omid.library.applovin.b.a.a();
        // With no registry nothing is published, but super.a still runs afterwards.
        if (adSessionRegistry != null) {
            for (com.iab.omid.library.applovin.adsession.a session : adSessionRegistry.b()) {
                // Only sessions whose id is in a_6 get the state; all other sessions are skipped.
                if (this.a_6.contains(session.getAdSessionId())) {
                    session.getAdSessionStatePublisher().b(state, this.c);
                }
            }
        }
        AppMethodBeat.o(11260);
    }

    public String computeResult(Object... params) {
        AppMethodBeat.i(11252);
        String result = this.b_4.toString();
        AppMethodBeat.o(11252);
        return result;
    }

    @Override
    public void a(String result) {
        AppMethodBeat.i(11255);
        this.publishToSessions(result);
        // Publishing comes before the base handling, so the sessions already have the state when
        // super.a runs.
        super.a(result);
        AppMethodBeat.o(11255);
    }

    @Override
    public Object doInBackground(Object[] params) {
        AppMethodBeat.i(11271);
        String result = computeResult(params);
        AppMethodBeat.o(11271);
        return result;
    }

    @Override
    public void onPostExecute(Object result) {
        AppMethodBeat.i(11265);
        a((String) result);
        AppMethodBeat.o(11265);
    }
}
