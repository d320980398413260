/*
 * Sends one ad API call and wraps the outcome in an ApiResult. request, requestWithExtra and
 * execute store the context and credentials in fields, then call the subclass's createRequest, add
 * isbase64, sign, send through an HttpClient, and pass the response through readBody, parseEntity
 * and the entity's d() check. Subclasses supply createRequest, parseEntity and getApiName, and may
 * assemble JSON with the build*Info helpers. Any exception inside execute becomes INTERNAL_ERROR,
 * while empty, unparsed or rejected responses become SERVER_ERROR-based failures. Concurrent calls
 * on one instance share the same fields.
 */
package app.ad.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.columbus.ad.enity.IResponseEntity;
import com.zeus.gmc.sdk.mobileads.columbus.ad.nativead.NativeAdError;
import com.zeus.gmc.sdk.mobileads.columbus.remote.module.HttpClient;
import com.zeus.gmc.sdk.mobileads.columbus.remote.module.HttpRequest;
import com.zeus.gmc.sdk.mobileads.columbus.remote.module.HttpResponse;
import com.zeus.gmc.sdk.mobileads.columbus.remote.module.URLClient;
import com.zeus.gmc.sdk.mobileads.columbus.util.AndroidUtils;
import com.zeus.gmc.sdk.mobileads.columbus.util.MLog;
import com.zeus.gmc.sdk.mobileads.columbus.util.c;
import com.zeus.gmc.sdk.mobileads.columbus.util.g;
import com.zeus.gmc.sdk.mobileads.columbus.util.gaid.d;
import com.zeus.gmc.sdk.mobileads.columbus.util.h;
import com.zeus.gmc.sdk.mobileads.columbus.util.k;
import com.zeus.gmc.sdk.mobileads.columbus.util.o;

import java.util.Random;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：获取广告数据，发送广告请求
 */
public abstract class BaseAdRequest<T extends IResponseEntity> {
    private static final String LOG_TAG = "ASE";
    /**
     * Set once in the constructor, which rejects null or empty values.
     */
    public final String url;

    /**
     * Assigned on each execute call and null before the first one; buildAppInfo and
     * buildAppVersionInfo read it.
     */
    public Context context;
    /**
     * Credentials from the latest execute call; signRequest signs only when both appKey and
     * appToken are non-empty.
     */
    private String appKey;
    private String appToken;

    /**
     * Set only by requestWithExtra; request does not reset it, so it keeps the last value passed
     * there.
     */
    private JSONObject extraInfo;

    private static final String PARAM_SIGN = "sign";
    private static final String PARAM_APP_KEY = "appKey";
    private static final String GOOGLE_PLAY_PACKAGE = "com.android.vending";
    private static final String EMPTY_PACKAGE;

    static {
        // EMPTY_PACKAGE is assigned here after c.b() runs; because it is empty,
        // buildAppVersionInfo skips its first put.
        c.b();
        EMPTY_PACKAGE = "";
    }

    /**
     * Wall-clock milliseconds at construction, not at send time.
     */
    public final long startTime;

    public BaseAdRequest(String url) {
        // TextUtils.isEmpty is true for both null and "", so either throws.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url can't be null");
        }
        this.url = url;
        startTime = System.currentTimeMillis();
    }

    /**
     * Decodes with the platform default charset; returns null when the response or the bytes from
     * g.b are null, which parseResponse treats like an empty body.
     */
    private String readBody(HttpResponse httpResponse) {
        if (httpResponse != null) {
            byte[] content = g.b(httpResponse.getInputStream());
            if (content != null) {
                String body = new String(content);
                MLog.i(logTag(), String.format("HttpResponse: %s", body));
                return body;
            }
        }
        return null;
    }

    /**
     * Runs after isbase64 is added and just before sending; with a missing key or token the
     * request goes out without appKey or sign, and only a warning is logged.
     */
    private void signRequest(HttpRequest httpRequest) {
        if (httpRequest == null) {
            MLog.w(logTag(), "HttpRequest is null, skip sign");
            return;
        }

        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appToken)) {
            MLog.w(logTag(), "No appKey or appToken, maybe need one");
        } else {
            httpRequest.addParam(PARAM_APP_KEY, appKey);
            // The sign value is what k.a returns for host, path, post query and appToken; appKey
            // is added before it is computed.
            httpRequest.addParam(PARAM_SIGN, k.a(
                    httpRequest.getHost(),
                    httpRequest.getPath(),
                    httpRequest.getPostQuery(),
                    appToken));
        }
    }

    /**
     * 返回的结果都是错误或者正确的结果，对返回结果进行统一的处理
     */
    private ApiResult<T> parseResponse(HttpResponse httpResponse) {
        // Checks run in order (body present, entity parsed, entity reports success), and the first
        // failing check decides the error.
        String body = readBody(httpResponse);
        if (TextUtils.isEmpty(body)) {
            MLog.w(logTag(), "response null");
            return ApiResult.failure(NativeAdError.SERVER_ERROR);
        }

        T entity = parseEntity(body);
        if (entity == null) {
            MLog.w(logTag(), "response invalid");
            return ApiResult.failure(NativeAdError.SERVER_ERROR);
        }

        // When d() is false, e() becomes the first NativeAdError argument, paired with the generic
        // server-error message.
        if (!entity.d()) {
            return ApiResult.failure(new NativeAdError(entity.e(), NativeAdError.SERVER_ERROR.getErrorMessage()));
        }
        AppMethodBeat.i(68787);
        ApiResult<T> result = new ApiResult<T>(entity);
        AppMethodBeat.o(68787);
        return result;
    }

    private String logTag() {
        // For example, an API named "Native" logs as "Native@ASE"; the build*Info helpers log
        // under plain LOG_TAG instead.
        return getApiName() + "@" + LOG_TAG;
    }

    /**
     * @return a {@link ApiResult} instance, include an instance of {@link T}
     * and an not null error when server error,
     * <b>{@link NativeAdError#INTERNAL_ERROR} will return when local error</b>.
     */
    public final ApiResult<T> request(Context context, String appKey, String appToken) {
        // Uses a fresh URLClient for each call.
        return execute(new URLClient(), context, appKey, appToken);
    }

    public final ApiResult<T> requestWithExtra(Context context, String appKey, String appToken,
                                               JSONObject extraInfo) {
        // Stored before execute so that createRequest can reach it through getExtraInfo.
        this.extraInfo = extraInfo;
        return execute(new URLClient(), context, appKey, appToken);
    }

    /**
     * send request with the given http client
     */
    public final ApiResult<T> execute(HttpClient httpClient,
                                      Context context,
                                      String appKey,
                                      String appToken) {
        // Exceptions from createRequest, the client or parseEntity are all caught here and
        // reported as INTERNAL_ERROR, not SERVER_ERROR.
        try {
            // Fields are assigned before createRequest because helpers it may call read context,
            // appKey and appToken.
            this.context = context;
            this.appKey = appKey;
            this.appToken = appToken;
            HttpRequest request = createRequest();
            // Added to every request before signing.
            request.addParam("isbase64", "false");
            signRequest(request);
            MLog.i(logTag(), "HttpRequest: " + request.toString());
            return parseResponse(httpClient.performRequest(request));
        } catch (Exception e) {
            MLog.e(logTag(), "request exception", e);
            return ApiResult.failure(NativeAdError.INTERNAL_ERROR);
        }
    }

    /**
     * Should return null for a body it cannot use; parseResponse maps null to SERVER_ERROR.
     */
    public abstract T parseEntity(String json);

    public JSONObject buildSdkInfo() {
        JSONObject sdkInfo = new JSONObject();
        try {
            sdkInfo.put("version", "1.3.8.0");
        } catch (Exception e) {
            MLog.e(LOG_TAG, "buildAdSdkInfo", e);
        }
        return sdkInfo;
    }

    /**
     * Uses the context argument, not the field; a JSONException stops at the failing key and
     * returns the keys put so far.
     */
    public JSONObject buildUserInfo(Context context) {
        JSONObject userInfo = new JSONObject();
        try {
            userInfo.put("gaid", d.b().a());
            userInfo.put("isPersonalizedAdEnabled", c.b(context));
            userInfo.put("connectionType", h.a(context));
            userInfo.put("locale", AndroidUtils.getLocale());
            userInfo.put("language", AndroidUtils.getLanguage());
            userInfo.put("country", AndroidUtils.getRegion(context));
            userInfo.put("ua", AndroidUtils.getUserAgent());
            userInfo.put("serviceProvider", AndroidUtils.getMCCMNC(context));
        } catch (JSONException e) {
            MLog.e(LOG_TAG, "buildUserInfo", e);
        }
        return userInfo;
    }

    /**
     * Reads the context field; if it is still null, the NullPointerException is caught and an
     * empty object is returned.
     */
    public JSONObject buildAppInfo() {
        JSONObject appInfo = new JSONObject();
        try {
            appInfo.put("packageName", context.getPackageName());
            appInfo.put("version", AndroidUtils.getAppVersionCode(context,
                context.getPackageName()));
        } catch (Exception e) {
            MLog.e(LOG_TAG, "buildAppInfo", e);
        }
        return appInfo;
    }


    public JSONObject buildAppVersionInfo() {
        JSONObject app = new JSONObject();

        try {
            if (!TextUtils.isEmpty(EMPTY_PACKAGE)) {
                app.put(EMPTY_PACKAGE, AndroidUtils.getVersionCode(context, EMPTY_PACKAGE));
            }
            // Holds the version code of the com.android.vending package.
            app.put("googleplayVersion", AndroidUtils.getVersionCode(context, GOOGLE_PLAY_PACKAGE));
        } catch (Exception e) {
            MLog.e(LOG_TAG, "buildAppVersionInfo", e);
        }

        return app;
    }

    /**
     * Unlike the other builders, this one lets JSONException propagate to the caller.
     */
    public JSONObject buildDeviceInfo() throws JSONException {
        JSONObject deviceInfo = new JSONObject();
        deviceInfo.put("os", "android");
        deviceInfo.put("make", Build.MANUFACTURER.toLowerCase());
        deviceInfo.put("isInter", c.b());
        deviceInfo.put("model", Build.MODEL);
        deviceInfo.put("device", Build.DEVICE);
        deviceInfo.put("androidVersion", Build.VERSION.RELEASE);
        String emptyString = "";
        if (!TextUtils.isEmpty(emptyString)) {
            deviceInfo.put(emptyString, Build.VERSION.INCREMENTAL);
        }
        deviceInfo.put("customizedRegion", AndroidUtils.getCustomizedRegion());
        return deviceInfo;
    }

    public abstract HttpRequest createRequest();

    public final JSONObject getExtraInfo() {
        return extraInfo;
    }

    /**
     * 广告请求名称
     */
    public abstract String getApiName();

    /**
     * Seeds Random with nanoTime, joins a random UUID and a random long with ':', and passes that
     * to o.a; if that throws, o.a is retried on a fresh random long alone.
     */
    public final String generateNonce() {
        Random random = new Random(System.nanoTime());

        try {
            String seed = UUID.randomUUID().toString() + ":" + random.nextLong();
            return o.a(seed);
        } catch (Exception e) {
            return o.a(Long.toString(random.nextLong()));
        }
    }
}
