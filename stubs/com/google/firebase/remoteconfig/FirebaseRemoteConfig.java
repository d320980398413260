// Stand-in for firebase-config (not served by the registry). The defaults given from an XML
// resource (read by internal.DefaultsXmlParser) are the active values until a fetch
// activates others: fetchAndActivate GETs fetchUrl, a config server on this machine (the API
// stand-in's), whose answer {"entries":{"key":"value",...}} replaces those keys' values. Without
// a fetchUrl nothing is fetched and the task reports that nothing new was activated.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    /** The config server that fetchAndActivate asks; set by the host that runs the app. */
    public static volatile String fetchUrl;

    private final Map<String, String> values = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        Map<String, String> defaults;
        try {
            defaults = DefaultsXmlParser.getDefaultsFromXml(context, resourceId);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (values) {
            values.putAll(defaults);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Every active value (the defaults here), by key. */
    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        synchronized (values) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                final String text = entry.getValue();
                all.put(entry.getKey(), () -> text);
            }
        }
        return all;
    }

    /** Fetches off the calling thread; true when a fetched value differs from the active one. */
    public Task<Boolean> fetchAndActivate() {
        final String url = fetchUrl;
        if (url == null) {
            return Tasks.forResult(false);
        }
        return Tasks.call(Executors.newSingleThreadExecutor(), () -> activate(new JSONObject(get(url)).optJSONObject("entries")));
    }

    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // An error answer throws here, and the task fails.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private boolean activate(JSONObject entries) {
        boolean changed = false;
        if (entries != null) {
            synchronized (values) {
                for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    String value = entries.optString(key);
                    changed |= !value.equals(values.put(key, value));
                }
            }
        }
        return changed;
    }
}
