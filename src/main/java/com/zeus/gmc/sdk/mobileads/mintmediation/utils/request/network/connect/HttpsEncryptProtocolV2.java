/*
 * Turns an outgoing request into one encrypted JSON envelope and turns an encrypted response body
 * back into plain bytes. encrypt first makes sure KeyHolder has a symmetric key.
 * RequestEncryptImpl then packs the method, query, selected headers and base64 body into JSON,
 * encrypts it, and rebuilds the request as a POST with a reduced URL. encryptSecretKey then adds
 * the RSA-encrypted key and the X-MI headers. decrypt acts only when the response's X-MI-XFLAG is
 * "1", and it uses the same key and IV from the instance's KeyHolder. The KeyHolder is created
 * lazily and shared by every call on one instance, and encrypt returns null whenever no encrypted
 * request could be produced.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.utils.request.network.connect;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.LruCache;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.EncryptUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.Gzip;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.IOUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.crash.CrashUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.request.network.ByteRequestBody;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.request.network.Headers;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.request.network.Request;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.request.network.RequestBody;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.request.network.Response;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.request.network.ResponseBody;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.request.network.StreamBody;

import app.trace.util.TraceHelper;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 加密协议 2.4
 * <p>
 * 请求头：
 * X-MI-XFLAG ：值为"1"
 * X-MI-XKEY：值为"密钥ID + base64(公钥加密后的对称密钥)"
 * X-MI-XPROTOCOL：值为"2"
 * X-MI-XVERSION：值为"2.4"
 * 请求体：对称加密后的json
 * <p>
 * json结构：method、query、headers、body(base64)
 */
public class HttpsEncryptProtocolV2 implements HttpsEncryptProtocol {

    /**
     * Fixed header values written by encryptSecretKey on every successfully encrypted request.
     */
    private static final String X_PROTOCOL = "2";
    private static final String X_VERSION = "2.4";
    private static final String NAME_X_MI_XPROTOCOL = "X-MI-XPROTOCOL";
    private static final String NAME_X_MI_XVERSION = "X-MI-XVERSION";
    private static final String NAME_X_MI_XFLAG = "X-MI-XFLAG";
    private static final String NAME_X_MI_XKEY = "X-MI-XKEY";
    /**
     * These three are filled in the static block from 1, 2 and 4; "1" is the value encrypt writes
     * to X-MI-XFLAG and the value decrypt requires before decrypting.
     */
    private static final String VALUE_REQ_1_RESP_1;
    private static final String VALUE_REQ_1_RESP_0;
    private static final String VALUE_REQ_0_RESP_0;
    private final String[] ENCRYPT_HEADER;
    private final String[] RESERVE_QUERY_KEYS;
    private final RequestEncryptImpl mRequestEncryptImpl;
    /**
     * One KeyHolder per protocol instance, so requests and responses handled by the same instance
     * share one symmetric key and IV.
     */
    private final KeyHolder mKeyHolder;

    static {
        AppMethodBeat.i(65349);
        VALUE_REQ_1_RESP_1 = String.valueOf(1);
        VALUE_REQ_1_RESP_0 = String.valueOf(2);
        VALUE_REQ_0_RESP_0 = String.valueOf(4);
        AppMethodBeat.o(65349);
    }

    public HttpsEncryptProtocolV2() {
        AppMethodBeat.i(65334);
        // Both arrays are empty, so getEncryptHeaders always yields an empty JSON object and
        // getUrlWithReservedQuery drops every query parameter; the full query travels only inside
        // the encrypted JSON.
        ENCRYPT_HEADER = new String[]{};
        RESERVE_QUERY_KEYS = new String[]{};
        mRequestEncryptImpl = new RequestEncryptImpl(ENCRYPT_HEADER, RESERVE_QUERY_KEYS);
        mKeyHolder = new KeyHolder();
        AppMethodBeat.o(65334);
    }

    /**
     * Reads the whole body into memory, decrypts it with the KeyHolder's body key and IV, then
     * gunzips it if the response declares gzip encoding, and returns a copy of the response with
     * an in-memory body.
     */
    private Response decryptBody(Response response) {
        AppMethodBeat.i(65346);
        ResponseBody body = response.body();
        if (body == null) {
            AppMethodBeat.o(65346);
            return response;
        }
        Headers headers = response.headers();
        boolean readSuccess = false;
        BufferedInputStream bodyStream = null;
        byte[] bodyBytes = null;
        // Stays null if reading the body itself fails, so in that case the caller gets null rather
        // than the original response.
        Response result = null;
        try {
            bodyStream = body.stream();
            bodyBytes = IOUtil.toByteArray(bodyStream);
            readSuccess = true;
            // Needs the same key and IV that encryptRequestBody used for the request, which is why
            // both come from the shared KeyHolder.
            byte[] decryptBytes = EncryptUtil.decryptServerData(bodyBytes, mKeyHolder.mEncryptBodyKey, mKeyHolder.mEncryptBodyIv);
            // Decompression comes after decryption, so the decrypted plaintext is the gzip stream;
            // running them in the other order would try to unzip ciphertext.
            if ("gzip".equalsIgnoreCase(headers.getContentEncoding())) {
                decryptBytes = Gzip.unGZip(decryptBytes);
                // The header is removed because the new body is already decompressed and no longer
                // matches a gzip encoding.
                headers.remove("Content-Encoding");
            }
            BufferedInputStream decryptStream = new BufferedInputStream(new ByteArrayInputStream(decryptBytes));
            result = response.newResponseBuilder()
                    .body(new StreamBody(headers.getContentType(), decryptStream))
                    .build();
        } catch (Exception e) {
            CrashUtil.getSingleton().saveException(e);
            // 解密失败时，若已读取到正文则原样返回
            if (readSuccess && bodyBytes != null) {
                // The original stream has already been consumed, so the raw bytes are wrapped in a
                // fresh stream to keep the body readable.
                BufferedInputStream rawStream = new BufferedInputStream(new ByteArrayInputStream(bodyBytes));
                result = response.newResponseBuilder()
                        .body(new StreamBody(headers.getContentType(), rawStream))
                        .build();
            }
        } finally {
            // Runs on every path; each rebuilt response owns its own in-memory stream, so closing
            // the network stream here does not affect it.
            IOUtil.closeQuietly(bodyStream);
            AppMethodBeat.o(65346);
        }
        return result;
    }


    /**
     * Creates the key on first use; returns null when key generation left the holder empty or when
     * building the encrypted request threw.
     */
    private Request encryptRequestBody(Request request) {
        AppMethodBeat.i(65336);
        mKeyHolder.genKeyAndIdIfNeed();
        Request encryptRequest = null;
        if (!mKeyHolder.isSecretKeyEmpty()) {
            try {
                encryptRequest = mRequestEncryptImpl.encryptRequest(request, mKeyHolder.mEncryptBodyKey, mKeyHolder.mEncryptBodyIv);
            } catch (Exception e) {
                CrashUtil.getSingleton().saveException(e);
            }
        }
        AppMethodBeat.o(65336);
        return encryptRequest;
    }

    /**
     * Adds the key header and its three companion headers to the already-encrypted request; on any
     * failure the finally block removes all four, so the request never carries only part of the
     * group.
     */
    private boolean encryptSecretKey(Request request, byte[] httpServerRsaKey) {
        AppMethodBeat.i(65341);
        // A null server RSA key gives false, which makes encrypt return null.
        if (request == null || httpServerRsaKey == null) {
            AppMethodBeat.o(65341);
            return false;
        }
        boolean success = false;
        Headers headers = request.getHeaders();
        try {
            // The value is the key ID followed by the base64 RSA ciphertext of the symmetric key,
            // and it is taken from the cache when possible.
            String encryptedSecretKey = mKeyHolder.getEncryptedSecretKeyFor(httpServerRsaKey);
            if (encryptedSecretKey != null) {
                headers.set(NAME_X_MI_XKEY, encryptedSecretKey);
                headers.set(NAME_X_MI_XFLAG, VALUE_REQ_1_RESP_1);
                headers.set(NAME_X_MI_XPROTOCOL, X_PROTOCOL);
                headers.set(NAME_X_MI_XVERSION, X_VERSION);
                success = true;
            }
        } catch (Exception e) {
            CrashUtil.getSingleton().saveException(e);
        } finally {
            if (!success) {
                headers.remove(NAME_X_MI_XKEY);
                headers.remove(NAME_X_MI_XFLAG);
                headers.remove(NAME_X_MI_XPROTOCOL);
                headers.remove(NAME_X_MI_XVERSION);
            }
        }
        AppMethodBeat.o(65341);
        return success;
    }

    @Override
    public Request encrypt(Request request, byte[] httpServerRsaKey) {
        AppMethodBeat.i(65351);
        // A request that does not ask for body encryption gets null instead of a rewritten
        // request.
        if (!request.isEncryptBody()) {
            AppMethodBeat.o(65351);
            return null;
        }
        Request encryptRequest = encryptRequestBody(request);
        if (encryptRequest == null) {
            AppMethodBeat.o(65351);
            return encryptRequest;
        }
        // The order matters: the body is encrypted first, and the headers go onto the new
        // request's header set, because the original request is not sent as is.
        if (!encryptSecretKey(encryptRequest, httpServerRsaKey)) {
            AppMethodBeat.o(65351);
            return null;
        }
        AppMethodBeat.o(65351);
        return encryptRequest;
    }

    @Override
    public Response decrypt(Response response) {
        AppMethodBeat.i(65354);
        // Missing response, body or headers means there is nothing to decrypt, so the response
        // passes through unchanged.
        if (response == null || response.body() == null || response.headers() == null) {
            // 预期判定
            AppMethodBeat.o(65354);
            return response;
        }
        String head = response.headers().getFirst(NAME_X_MI_XFLAG);
        if (head == null || head.isEmpty()) {
            // 预期判定
            AppMethodBeat.o(65354);
            return response;
        }
        // Any other flag value, for example "2" or "4", also leaves the response untouched.
        if (!VALUE_REQ_1_RESP_1.equals(head)) {
            AppMethodBeat.o(65354);
            return response;
        }
        // 解密正文
        Response decryptResponse = decryptBody(response);
        AppMethodBeat.o(65354);
        return decryptResponse;
    }

    /**
     * Builds the encrypted replacement request: query, header and body data move into JSON, which
     * is encrypted as a whole and sent as the body of a POST.
     */
    public static class RequestEncryptImpl {

        private static final String J_METHOD = "method";
        private static final String J_QUERY = "query";
        private static final String J_HEADERS = "headers";
        private static final String J_BODY = "body";
        private final String[] mEncryptHeaderKeys;
        private final String[] reservedQueryKeys;

        private RequestEncryptImpl(String[] encryptHeaders, String[] reservedQueryNames) {
            AppMethodBeat.i(65361);
            mEncryptHeaderKeys = encryptHeaders;
            reservedQueryKeys = reservedQueryNames;
            AppMethodBeat.o(65361);
        }

        /**
         * @param headers 需要加密的头部
         * @return 加密到json
         */
        private JSONObject getEncryptHeaders(Headers headers) throws Exception {
            // Only headers whose names exactly match an entry in mEncryptHeaderKeys are copied,
            // with a case-sensitive match, and each value list becomes a JSON array, for example
            // {"X-A":["v1","v2"]}.
            JSONObject jsonHeaders = TraceHelper.newJSONObject(65367);
            String[] keys = this.mEncryptHeaderKeys;
            Set<String> keysSet = new HashSet<>();
            if (keys != null) {
                List<String> stringList = Arrays.asList(keys);
                if (headers != null) {
                    Set<String> headerNames = headers.names();
                    for (String name : headerNames) {
                        if (stringList.contains(name)) {
                            List<String> valueList = headers.values(name);
                            JSONArray values = new JSONArray();
                            if (valueList != null) {
                                for (String value : valueList) {
                                    values.put(value);
                                }
                            }
                            jsonHeaders.put(name, values);
                            keysSet.add(name);
                        }
                    }
                }
            }
            AppMethodBeat.o(65367);
            return jsonHeaders;
        }

        /**
         * @param url 需要加密Query的url
         * @return 仅保留在RESERVE_QUERY_KEYS中的query
         */
        private String getUrlWithReservedQuery(String url) {
            AppMethodBeat.i(65363);
            Uri uri = Uri.parse(url);
            final Uri.Builder builder = new Uri.Builder()
                    .scheme(uri.getScheme())
                    .encodedAuthority(uri.getEncodedAuthority())
                    .path(uri.getPath());
            Set<String> queryNames = uri.getQueryParameterNames();

            if (queryNames != null && !queryNames.isEmpty()) {
                Set<String> reverseSet = new HashSet<>(Arrays.asList(reservedQueryKeys));
                for (String name : queryNames) {
                    if (reverseSet.contains(name)) {
                        // getQueryParameter returns the first value, so for a repeated name only
                        // that first value is kept.
                        builder.appendQueryParameter(name, uri.getQueryParameter(name));
                    }
                }
            }
            String result = builder.build().toString();
            AppMethodBeat.o(65363);
            return result;
        }

        private String parseQueryFromUrl(String url) {
            AppMethodBeat.i(65369);
            if (TextUtils.isEmpty(url)) {
                AppMethodBeat.o(65369);
                return null;
            }
            int queryIndex = url.indexOf('?');
            if (queryIndex < 0) {
                AppMethodBeat.o(65369);
                return "";
            }
            int startIndex = queryIndex + 1;
            int queryLength = url.length();
            for (int i = startIndex; i < url.length(); i++) {
                if (url.charAt(i) == '#') {
                    queryLength = i;
                    break;
                }
            }
            String substring = url.substring(startIndex, queryLength);
            AppMethodBeat.o(65369);
            return substring;
        }

        /**
         * @param request       原始请求
         * @param secretKey     加密密钥
         * @param encryptBodyIv 加密向量
         * @return 加密后的请求
         */
        public Request encryptRequest(Request request, byte[] secretKey, byte[] encryptBodyIv) throws Exception {
            AppMethodBeat.i(65373);
            // Steps: capture the method and raw query, strip the URL, serialize the body, build
            // the JSON, encrypt it, then rebuild the request around the ciphertext.
            String method = request.getRequestMethod().toString();
            String url = request.getUrl();
            String query = parseQueryFromUrl(url);
            if (query == null) {
                query = "";
            }
            // 仅保留不需要加密的query
            String requestUrl = getUrlWithReservedQuery(url);
            byte[] bodyBytes;
            RequestBody rawBody = request.getRequestBody();
            if (rawBody != null) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                rawBody.writeTo(outputStream);
                bodyBytes = outputStream.toByteArray();
                outputStream.close();
            } else {
                bodyBytes = new byte[0];
            }
            // NO_WRAP keeps line breaks out of the JSON string; a missing body becomes an empty
            // byte array and so an empty string.
            String body = Base64.encodeToString(bodyBytes, Base64.NO_WRAP);
            Headers headers = new Headers();
            // The headers are gathered into a new Headers object, which becomes the encrypted
            // request's header set; the later set() calls change this object.
            headers.add(request.getHeaders());
            JSONObject jsonHeaders = getEncryptHeaders(headers);
            JSONObject reqJson = new JSONObject();
            reqJson.put(J_METHOD, method);
            reqJson.put(J_QUERY, query);
            reqJson.put(J_HEADERS, jsonHeaders);
            reqJson.put(J_BODY, body);
            // The JSON text is encoded as UTF-8 before symmetric encryption with the KeyHolder's
            // body key and IV.
            byte[] fullEncrypt = EncryptUtil.symmetricEncryption(reqJson.toString().getBytes("UTF-8"), secretKey, encryptBodyIv);

            // The original content type is kept for the encrypted body; when there is no body,
            // application/octet-stream is used.
            String contentType = rawBody == null
                    ? "application/octet-stream"
                    : rawBody.contentType();
            ByteRequestBody requestBody = new ByteRequestBody(fullEncrypt, contentType);

            // Content-Length must describe the ciphertext, not the original body, and Host is
            // taken from the reduced URL.
            headers.set("Content-Length", String.valueOf(requestBody.length()));
            headers.set("Content-Type", contentType);
            headers.set("Host", Uri.parse(requestUrl).getHost());
            Request rst = request.requestNewBuilder()
                    .url(requestUrl)
                    .method(Request.Method.POST)
                    .headers(headers)
                    .body(requestBody)
                    .build();
            AppMethodBeat.o(65373);
            return rst;
        }
    }

    /**
     * 保存主密钥和加密后的密钥。
     */
    public static class KeyHolder {
        /**
         * Holds up to three encrypted-key strings, each keyed by key ID plus the base64 server RSA
         * key.
         */
        private final LruCache<String, String> mEncryptedKeyCache;
        /**
         * These fields are volatile because isSecretKeyEmpty reads them without holding KEY_LOCK.
         */
        private volatile byte[] mSecretKey;
        private volatile String mSecretKeyId;
        private volatile byte[] mEncryptBodyKey;
        private volatile byte[] mEncryptBodyIv;
        private final Object KEY_LOCK;

        private KeyHolder() {
            AppMethodBeat.i(65352);
            mEncryptedKeyCache = new LruCache<>(3);
            KEY_LOCK = new Object();
            AppMethodBeat.o(65352);
        }

        /**
         * Checks emptiness again under the lock, so threads that all passed the unlocked check in
         * genKeyAndIdIfNeed still generate only one key.
         */
        private void genKeyAndIDLocked() {
            AppMethodBeat.i(65360);
            synchronized (KEY_LOCK) {
                try {
                    if (isSecretKeyEmpty()) {
                        mSecretKey = EncryptUtil.genSymmetricKey();
                        mSecretKeyId = java.util.UUID.randomUUID().toString().replace("-", "");
                        // Splits the generated key: the first 16 bytes become the body key and the
                        // rest the IV, so a 32-byte key would give 16 and 16.
                        mEncryptBodyKey = Arrays.copyOfRange(mSecretKey, 0, 16);
                        mEncryptBodyIv = Arrays.copyOfRange(mSecretKey, 16, mSecretKey.length);
                    }
                } catch (Exception ignored) {
                    // A failure clears all four fields, so isSecretKeyEmpty stays true and the
                    // next request tries generation again.
                    mSecretKey = null; // 标记为空
                    mSecretKeyId = null;
                    mEncryptBodyKey = null;
                    mEncryptBodyIv = null;
                }
            }
            AppMethodBeat.o(65360);
        }

        private void genKeyAndIdIfNeed() {
            AppMethodBeat.i(65356);
            if (isSecretKeyEmpty()) {
                genKeyAndIDLocked();
            }
            AppMethodBeat.o(65356);
        }

        /**
         * The holder counts as ready only when all four fields are set; any single null makes it
         * empty.
         */
        private boolean isSecretKeyEmpty() {
            return mSecretKey == null
                    || mSecretKeyId == null
                    || mEncryptBodyKey == null
                    || mEncryptBodyIv == null;
        }

        /**
         * Ties each cache entry to both the current key ID and the specific server key, so
         * different server keys get separate ciphertexts.
         */
        private String getEncryptedSecretKeyCacheKey(byte[] httpServerRsaKey) {
            AppMethodBeat.i(65358);
            if (isSecretKeyEmpty()) {
                AppMethodBeat.o(65358);
                return null;
            }
            String rsaKeyEncodeString = Base64.encodeToString(httpServerRsaKey, Base64.NO_WRAP);
            String out = mSecretKeyId + rsaKeyEncodeString;
            AppMethodBeat.o(65358);
            return out;
        }

        private String getEncryptedSecretKeyFor(byte[] httpsServerRsaKey) throws Exception {
            AppMethodBeat.i(65357);
            String cacheKey = getEncryptedSecretKeyCacheKey(httpsServerRsaKey);
            if (cacheKey == null) {
                AppMethodBeat.o(65357);
                return null;
            }
            // On a cache miss, the whole secret key, not just the body-key half, is RSA-encrypted,
            // and the result is stored for later requests to the same server key.
            String encryptSecretKey = mEncryptedKeyCache.get(cacheKey);
            if (encryptSecretKey == null) {
                byte[] rawEncrypt = EncryptUtil.publicKeyEncryption(mSecretKey, httpsServerRsaKey);
                final String rsaEncrypt = Base64.encodeToString(rawEncrypt, Base64.NO_WRAP);
                encryptSecretKey = mSecretKeyId + rsaEncrypt;
                mEncryptedKeyCache.put(cacheKey, encryptSecretKey);
            }
            AppMethodBeat.o(65357);
            return encryptSecretKey;
        }
    }


}
