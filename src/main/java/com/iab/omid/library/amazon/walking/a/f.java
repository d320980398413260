package com.iab.omid.library.amazon.walking.a;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashSet;

import org.json.JSONObject;

public class f extends com.iab.omid.library.amazon.walking.a.a {
    public f(b.b_2 taskEnv, HashSet<String> sessionIds, JSONObject jsonObject, long timestamp) {
        super(taskEnv, sessionIds, jsonObject, timestamp);
    }

    private void b(String str) {
        AppMethodBeat.i(8549);
        com.iab.omid.library.amazon.b.a instance = com.iab.omid.library.amazon.b.a.a();
        if (instance != null) {
            for (com.iab.omid.library.amazon.adsession.a adSession : instance.b()) {
                if (this.a_6.contains(adSession.getAdSessionId())) {
                    // Uses publisher method a, where e_2 uses b.
                    adSession.getAdSessionStatePublisher().a(str, this.c);
                }
            }
        }
        AppMethodBeat.o(8549);
    }

    public String a(Object... params) {
        AppMethodBeat.i(8540);
        String json;
        // Returns null when the check against d.b() holds; otherwise passes b_4 to d.a and returns
        // its text.
        if (com.iab.omid.library.amazon.d.b.b(this.b_4, d.b())) {
            json = null;
        } else {
            d.a(this.b_4);
            json = this.b_4.toString();
        }
        AppMethodBeat.o(8540);
        return json;
    }

    @Override
    public void a(String str) {
        AppMethodBeat.i(8543);
        // A null or empty result, as in the skipped case above, reaches no session, but super.a
        // still runs.
        if (!TextUtils.isEmpty(str)) {
            b(str);
        }
        super.a(str);
        AppMethodBeat.o(8543);
    }

    @Override
    public Object doInBackground(Object[] params) {
        AppMethodBeat.i(8555);
        String json = a(params);
        AppMethodBeat.o(8555);
        return json;
    }

    @Override
    public void onPostExecute(Object obj) {
        AppMethodBeat.i(8552);
        a((String) obj);
        AppMethodBeat.o(8552);
    }
}
