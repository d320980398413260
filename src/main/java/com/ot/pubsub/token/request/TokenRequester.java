/*
 * Sends JSON POST requests to the publishing service for access tokens, the message key and
 * batches to publish, all through one private helper that returns the status code and body text.
 * Token and key requests treat any status other than 200 as no answer and return null. Publishing
 * passes both the code and the body to PublishResponse. Only publishing adds a bearer token.
 */
package com.ot.pubsub.token.request;

import com.ot.pubsub.event.model.UploadDispatcher;
import com.ot.pubsub.response.PublishResponse;
import com.ot.pubsub.util.Logger2;
import com.ot.pubsub.util.StreamUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** The SDK's requests to the publishing service (UploadDispatcher.BASE_URL): tokens, the message key, publishing. */
public final class TokenRequester {
    private static final String TAG = "TokenRequester";

    private TokenRequester() {
    }

    /** A token for the key id and this install's identity; the answer's text, or null. */
    public static String request(String keyId, String identity, Map<String, String> body) throws Exception {
        // The caller's body fields go in first, so keyId and identity overwrite any entries of the
        // same name.
        JSONObject json = new JSONObject(body);
        json.put("keyId", keyId);
        json.put("identity", identity);
        // Network failures propagate to the caller here, unlike requestSecretKey, which logs them
        // and returns null.
        Answer answer = post(UploadDispatcher.BASE_URL + "/v1/token", json.toString(), null);
        return answer.code == 200 ? answer.body : null;
    }

    /** {"key", "sid"}: the key for gzipped messages; null when the service cannot be asked. */
    public static String requestSecretKey() {
        try {
            Answer answer = post(UploadDispatcher.BASE_URL + "/v1/secret", "{}", null);
            return answer.code == 200 ? answer.body : null;
        } catch (Exception e) {
            Logger2.w(TAG, "secret key: " + e);
            return null;
        }
    }

    /** Publishes the body ({"messages": [...]}) to the topic's URL with the project's token. */
    public static PublishResponse publish(String url, String data, String token) throws Exception {
        Answer answer = post(url, data, token);
        PublishResponse response = new PublishResponse();
        response.code = answer.code;
        // The body is parsed whatever the status, so an error answer's text also reaches
        // parseResponse.
        response.parseResponse(answer.body);
        return response;
    }

    private static Answer post(String url, String body, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = null;
        try {
            // Connecting and reading each time out after ten seconds, and a timeout surfaces as an
            // exception from this method.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (token != null) {
                connection.setRequestProperty("Authorization", "Bearer " + token);
            }
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
            Answer answer = new Answer();
            answer.code = connection.getResponseCode();
            in = answer.code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            answer.body = bytes.toString("UTF-8");
            return answer;
        } finally {
            // Runs on success and on exceptions alike, releasing the response stream and the
            // connection.
            StreamUtils.closeQuietly(in);
            connection.disconnect();
        }
    }

    private static final class Answer {
        int code;
        String body;
    }
}
