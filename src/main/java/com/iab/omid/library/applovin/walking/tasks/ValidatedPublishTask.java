/*
 * Publishes ad session state only when it differs. doInBackground compares the JSON in b_4 with
 * d.b() using com.iab.omid.library.applovin.d.b.b. Only when that check is false does it pass b_4
 * to d.a and return b_4 as a string; otherwise it returns null. onPostExecute publishes a
 * non-empty result, with field c, through method a of each matching session's publisher, then
 * calls the base a(String). The plain publish task calls publisher method b instead.
 */
package com.iab.omid.library.applovin.walking.tasks;

import android.text.TextUtils;

import com.iab.omid.library.applovin.walking.tasks.b;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashSet;

import org.json.JSONObject;

public class ValidatedPublishTask extends com.iab.omid.library.applovin.walking.a.a {
    public ValidatedPublishTask(b.b_2 context, HashSet<String> sessionIds, JSONObject data, long timestamp) {
        super(context, sessionIds, data, timestamp);
    }

    private void publishToSessions(String state) {
        AppMethodBeat.i(11269);
        com.iab.omid.library.applovin.b.a adSessionRegistry = com.iab.omid.library.applovin.b.a.a();
        if (adSessionRegistry != null) {
            for (com.iab.omid.library.applovin.adsession.a session : adSessionRegistry.b()) {
                // Sessions whose id is not in a_6 are skipped.
                if (this.a_6.contains(session.getAdSessionId())) {
                    session.getAdSessionStatePublisher().a(state, this.c);
                }
            }
        }
        AppMethodBeat.o(11269);
    }

    public String computeResult(Object... params) {
        AppMethodBeat.i(11258);
        String state = null;
        // Example: if the check returns true, state stays null and d.a is not called. a(String)
        // then skips publishing but still calls super.a.
        if (!com.iab.omid.library.applovin.d.b.b(this.b_4, d.b())) {
            d.a(this.b_4);
            state = this.b_4.toString();
        }
        AppMethodBeat.o(11258);
        return state;
    }

    @Override
    public void a(String result) {
        AppMethodBeat.i(11263);
        // isEmpty covers both the null from computeResult and an empty string, so neither reaches
        // the sessions.
        if (!TextUtils.isEmpty(result)) {
            this.publishToSessions(result);
        }
        super.a(result);
        AppMethodBeat.o(11263);
    }

    @Override
    public Object doInBackground(Object[] params) {
        AppMethodBeat.i(11276);
        String result = computeResult(params);
        AppMethodBeat.o(11276);
        return result;
    }

    @Override
    public void onPostExecute(Object result) {
        AppMethodBeat.i(11272);
        a((String) result);
        AppMethodBeat.o(11272);
    }
}
