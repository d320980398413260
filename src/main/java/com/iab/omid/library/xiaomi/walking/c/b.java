/*
 * Base for background tasks that share one JSON provider, read through a() and written through
 * a(JSONObject); each runs on an executor passed in and, when done, reports itself to an optional
 * listener.
 */
package com.iab.omid.library.xiaomi.walking.c;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class b extends AsyncTask<Object, Void, String> {

    public final b_2 b_4;
    private a a_5;

    public interface a {
        void a(b task);
    }

    public interface b_2 {
        JSONObject a();

        void a(JSONObject json);
    }

    public b(b_2 provider) {
        this.b_4 = provider;
    }

    public void a(a listener) {
        this.a_5 = listener;
    }

    @Override
    public void onPostExecute(String s) {
        // With no listener set, finishing a task triggers nothing further.
        if (this.a_5 != null) {
            this.a_5.a(this);
        }
    }

    public void a(ThreadPoolExecutor threadPoolExecutor) {
        this.executeOnExecutor(threadPoolExecutor);
    }

}
