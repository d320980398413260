package com.zeus.gmc.sdk.mobileads.columbus.remote.module;

import android.net.Uri;
import android.text.TextUtils;

import com.zeus.gmc.sdk.mobileads.columbus.ad.AdGlobalSdk;
import com.zeus.gmc.sdk.mobileads.columbus.util.MLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Columbus ad network's servers (the network's SDK is not served by any
 * registry): the ads of a unit and the reports of what became of them. baseUrl is where the
 * network's server is; the start points it at the API stand-in, whose AdsApi answers from the data
 * folder. With no server every request fails as a network error.
 */
public final class Servers {
    private static final String TAG = "Servers";
    /** The network's server, such as http://127.0.0.1:PORT; null while there is none. */
    public static volatile String baseUrl;
    private static final ExecutorService REPORTS = Executors.newSingleThreadExecutor();

    private Servers() {
    }

    /** Up to count ads of the unit tagId in a format (native, interstitial); an empty array is no fill. */
    public static JSONArray requestAds(String tagId, String format, int count) throws IOException {
        if (TextUtils.isEmpty(baseUrl)) {
            throw new IOException("no ad server");
        }
        String url = Uri.parse(baseUrl + "/columbus/v1/ads").buildUpon()
                .appendQueryParameter("appId", AdGlobalSdk.getAppId())
                .appendQueryParameter("tagId", tagId)
                .appendQueryParameter("format", format)
                .appendQueryParameter("count", String.valueOf(count)).build().toString();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != 200) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            return new JSONObject(read(connection.getInputStream())).optJSONArray("ads");
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        } finally {
            connection.disconnect();
        }
    }

    /** Reports an ad's event (impression, click, close) of the unit tagId, in the background. */
    public static void report(long adId, String tagId, String event, String area) {
        if (TextUtils.isEmpty(baseUrl)) {
            return;
        }
        REPORTS.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "/columbus/v1/event").openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                String form = new Uri.Builder().appendQueryParameter("adId", String.valueOf(adId))
                        .appendQueryParameter("tagId", tagId).appendQueryParameter("event", event)
                        .appendQueryParameter("area", area == null ? "" : area).build().getEncodedQuery();
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
                MLog.d(TAG, "report " + event + " of ad " + adId + ": " + connection.getResponseCode());
                connection.disconnect();
            } catch (IOException e) {
                MLog.e(TAG, "report " + event + " of ad " + adId + " failed", e);
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
