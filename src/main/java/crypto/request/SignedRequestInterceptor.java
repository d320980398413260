/*
 * Turns an outgoing request into an encrypted one. The method, query string and Base64 body go
 * into a JSON object, and that JSON is encrypted with the session key and IV from CryptoKeys using
 * AES/CBC. The request is rebuilt as a POST carrying the ciphertext, with a Content-Length header
 * set from the new body and the query cut down to the names in allowedHeaders. allowedHeaders is
 * fixed at construction and read on every call.
 */
package crypto.request;

import a0.e_2;

import android.util.Base64;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

import app.trace.util.TracedHelpers;
import crypto.CryptoKeys;
import z.a0_2;
import z.b0_2;
import z.d0_2;
import z.t_2;
import z.v_2;

public class SignedRequestInterceptor extends BaseRequestInterceptor {
    public SignedRequestInterceptor(final SignedRequestBuilder builder) {
        super(builder);
        AppMethodBeat.i(16260);
        // Names of the query parameters kept on the rewritten URL; null keeps none.
        this.allowedHeaders = builder.allowedHeaders;
        AppMethodBeat.o(16260);
    }

    @Override
    public a0_2.a signRequest(a0_2 request) throws Exception {
        AppMethodBeat.i(16271);
        d0_2 body = request.d_3;
        byte[] bodyBytes;
        if (body != null) {
            e_2 sink = new e_2();
            body.e(sink);
            bodyBytes = sink.i0();
        } else {
            // With no body an empty array stands in, so the payload's body field encodes zero
            // bytes and encryption still runs.
            bodyBytes = new byte[0];
        }
        AppMethodBeat.i(16263);
        new HashMap<String, List<String>>();
        new HashMap<String, List<String>>();
        AppMethodBeat.o(16263);
        String method = request.b;
        t_2 url = request.a_5;
        String query = url.h();
        AppMethodBeat.i(16267);
        Map<String, List<String>> headerMap = new HashMap<>();
        AppMethodBeat.o(16267);

        // Headers included in the signed payload.
        AppMethodBeat.i(16269);
        AppMethodBeat.i(16275);
        Map<String, List<String>> signedHeader = new HashMap<>();
        AppMethodBeat.o(16275);
        signedHeader.putAll(headerMap);
        AppMethodBeat.o(16269);

        // Build the JSON payload of method, query, headers and Base64 body.
        AppMethodBeat.i(16290);
        JSONObject payload = new JSONObject();
        String encodedBody = Base64.encodeToString(bodyBytes, Base64.NO_WRAP);
        payload.put("method", method);
        payload.put("query", query);
        JSONObject headersJson = TracedHelpers.newTracedJSONObject(16281);
        for (Map.Entry<String, List<String>> entry : signedHeader.entrySet()) {
            JSONArray values = new JSONArray();
            List<String> value = entry.getValue();
            // A null value list becomes an empty JSON array instead of dropping the header.
            if (value != null) {
                for (String item : value) {
                    values.put(item);
                }
            }
            headersJson.put(entry.getKey(), values);
        }
        AppMethodBeat.o(16281);
        payload.put("headers", headersJson);
        payload.put("body", encodedBody);
        String signedData = payload.toString();
        AppMethodBeat.o(16290);

        // Encrypt the payload with the session AES key.
        CryptoKeys keys = CryptoKeys.getInstance();
        // getBytes() uses the platform default charset, which is UTF-8 on Android.
        byte[] plain = signedData.getBytes();
        AppMethodBeat.i(16297);
        // Every request uses the same singleton key and IV, so CryptoKeys.decryptAes reverses
        // exactly this step.
        byte[] aesKey = keys.aesKey;
        byte[] aesIv = keys.aesIv;
        AppMethodBeat.i(16241);
        SecretKeySpec keySpec = new SecretKeySpec(aesKey, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(aesIv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        // PKCS5 padding always adds 1 to 16 bytes, e.g. a 40-byte payload encrypts to 48 bytes and
        // a 48-byte one to 64.
        byte[] encrypted = cipher.doFinal(plain);
        AppMethodBeat.o(16241);
        AppMethodBeat.o(16297);
        // When the original request had no body, the new body falls back to v_2.c of
        // application/octet-stream.
        d0_2 encryptBody = d0_2.d(body != null ? body.b() : v_2.c("application/octet-stream"), encrypted);

        // Drop the original query.
        t_2.a urlBuilder = url.l();
        urlBuilder.f(null);

        // Re-add only the allowed query parameters.
        String[] headers = this.allowedHeaders;
        AppMethodBeat.i(16264);
        if (headers != null) {
            Set<String> allowed = new HashSet<>(Arrays.asList(headers));
            // url.g alternates names and values, so six entries give three pairs, with name i at
            // index 2i and its value at 2i+1; e.g. names a, b, c with only b allowed re-add just b
            // and its value.
            int count = url.g != null ? url.g.size() / 2 : 0;
            for (int i = 0; i < count; i++) {
                List<String> namesAndValues = url.g;
                if (namesAndValues == null) {
                    throw new IndexOutOfBoundsException();
                }
                String name = namesAndValues.get(i * 2);
                // A repeated allowed name is re-added once per occurrence, keeping each value in
                // order.
                if (allowed.contains(name)) {
                    urlBuilder.a(name, namesAndValues.get(i * 2 + 1));
                }
            }
        }
        AppMethodBeat.o(16264);
        t_2 filteredUrl = urlBuilder.b();
        a0_2.a requestBuilder = new a0_2.a(request);
        requestBuilder.h(filteredUrl);
        // Set from the encrypted body, whose length differs from the original body's.
        requestBuilder.d("Content-Length", String.valueOf((long) ((b0_2) encryptBody).b));
        requestBuilder.f("POST", encryptBody);
        AppMethodBeat.o(16271);
        return requestBuilder;
    }

    /**
     * Shares the builder's array by reference, so later changes to its elements show up in later
     * calls.
     */
    public final String[] allowedHeaders;

    /**
     * Adds allowedHeaders to what RequestBuilder2 passes to the base interceptor.
     */
    public static final class SignedRequestBuilder extends RequestBuilder2 {
        public String[] allowedHeaders;
    }
}
