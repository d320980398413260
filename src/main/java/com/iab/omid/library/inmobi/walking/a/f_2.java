/*
 * A task that, in doInBackground, may pass its JSON data to d.a and return the data as a string,
 * or return null. onPostExecute casts that result and passes it to a(String). a(String) sends a
 * non-empty string to each matching session publisher's a method, unlike e, which calls the
 * publisher's b, and then always calls the superclass a.
 */
package com.iab.omid.library.inmobi.walking.a;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public class f_2 extends com.iab.omid.library.inmobi.walking.a.a {
    public f_2(b.b_2 listener, HashSet<String> sessionIds, JSONObject data, long timeStamp) {
        super(listener, sessionIds, data, timeStamp);
    }

    // Returns null when the check against d.b() holds, otherwise passes the data to d and returns it as a string.
    public String a(Object... params) {
        AppMethodBeat.i(2709);
        String json = null;
        // The params are ignored. d.a receives b_4 only when the check fails, and the returned
        // string is built after that call.
        if (!com.iab.omid.library.inmobi.d.b.b(this.b_4, d.b())) {
            d.a(this.b_4);
            json = this.b_4.toString();
        }

        AppMethodBeat.o(2709);
        return json;
    }

    // Hands the result to every ad session whose id is in the task's set.
    private void b(String string) {
        AppMethodBeat.i(2717);
        com.iab.omid.library.inmobi.b.a registry = com.iab.omid.library.inmobi.b.a.a();
        if (registry != null) {
            Iterator iterator = registry.b().iterator();

            while(iterator.hasNext()) {
                com.iab.omid.library.inmobi.adsession.a session = (com.iab.omid.library.inmobi.adsession.a)iterator.next();
                if (this.a_6.contains(session.getAdSessionId())) {
                    session.getAdSessionStatePublisher().a(string, this.c);
                }
            }
        }

        AppMethodBeat.o(2717);
    }

    @Override
    public void a(String string) {
        AppMethodBeat.i(2713);
        // TextUtils.isEmpty is true for both null and "", so a null result skips session delivery.
        // super.a below still receives it.
        if (!TextUtils.isEmpty(string)) {
            this.b(string);
        }

        super.a(string);
        AppMethodBeat.o(2713);
    }

    @Override
    public Object doInBackground(Object[] params) {
        AppMethodBeat.i(2724);
        String json = this.a(params);
        AppMethodBeat.o(2724);
        return json;
    }

    @Override
    public void onPostExecute(Object result) {
        AppMethodBeat.i(2721);
        // A null result casts to String without error and then takes the empty-string path in
        // a(String).
        this.a((String)result);
        AppMethodBeat.o(2721);
    }
}
