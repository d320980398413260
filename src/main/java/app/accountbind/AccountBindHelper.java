/*
 * Sends account-binding requests to the server and opens Instagram or YouTube profiles.
 * bindAccount packs an AccountBindInfo into a JSON body and passes it, with the nested
 * BindSuccessCallback and BindErrorCallback, to postRequest on the shared INSTANCE. postRequest
 * runs the request off the main thread and delivers the response or error back on it through
 * FunctionConsumer wrappers. The success callback turns the server's result code into either the
 * caller's two-string success call or a message for failed, and the error callback always sends
 * the retry message. The open methods try the native app first, then a web page.
 */
package app.accountbind;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.account.bind.AccountBindInfo;

import app.download.task.AppUtils;
import app.network.request.RemoteRequest;
import app.model.ApiResponse;
import app.util2.CommonUtils;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import miui.common.log.LogRecorder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountBindHelper {
    /**
     * Shared instance through which the static bindAccount reaches the instance method
     * postRequest.
     */
    public static final AccountBindHelper INSTANCE;

    static {
        AppMethodBeat.i(42406);
        INSTANCE = new AccountBindHelper();
        AppMethodBeat.o(42406);
    }

    /**
     * Common parameters from CommonUtils.buildCommonParams are sent along with the JSON body, so
     * callers supply only request-specific fields. The url, the body and both callbacks are
     * null-checked before anything is built; lifecycleOwner is not.
     */
    public final void postRequest(LifecycleOwner lifecycleOwner, String url, JSONObject requestBody, kotlin.jvm.functions.Function1<? super ApiResponse, Unit> success, kotlin.jvm.functions.Function1<? super Throwable, Unit> failed) {
        AppMethodBeat.i(42388);
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(requestBody, "requestBody");
        Intrinsics.checkNotNullParameter(success, "success");
        Intrinsics.checkNotNullParameter(failed, "failed");
        Map<String, String> basicParams = CommonUtils.buildCommonParams();
        Intrinsics.checkNotNullExpressionValue(basicParams, "CommonUtils.buildCommonParams()");
        RemoteRequest remoteRequest = new RemoteRequest(2);
        remoteRequest.url = url;
        remoteRequest.setParams(basicParams);
        remoteRequest.setJsonParams(requestBody);
        remoteRequest.decodeEnabled = true;
        ((com.uber.autodispose.ObservableSubscribeProxy) remoteRequest.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).as(CommonUtils.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(lifecycleOwner)))).subscribe(new FunctionConsumer(success), new FunctionConsumer(failed));
        AppMethodBeat.o(42388);
    }

    /**
     * Logs the throwable and gives failed only the fixed retry message, never the exception
     * itself.
     */
    public static final class BindErrorCallback extends Lambda implements kotlin.jvm.functions.Function1 {
        public final kotlin.jvm.functions.Function1 $failed;

        public BindErrorCallback(kotlin.jvm.functions.Function1 failed) {
            super(1);
            this.$failed = failed;
        }

        @Override
        public Object invoke(Object obj) {
            AppMethodBeat.i(42453);
            invoke((Throwable) obj);
            Unit unit = Unit.INSTANCE;
            AppMethodBeat.o(42453);
            return unit;
        }

        public final void invoke(Throwable throwable) {
            AppMethodBeat.i(42456);
            Intrinsics.checkNotNullParameter(throwable, "it");
            LogRecorder.e(6, "AccountBindHelper", "reportToken", throwable);
            this.$failed.invoke(NewsApplication.Companion.getContext().getString(R.string.account_bind_failed_retry));
            AppMethodBeat.o(42456);
        }
    }

    public static final class BindSuccessCallback extends Lambda implements kotlin.jvm.functions.Function1 {
        public final kotlin.jvm.functions.Function1 $failed;
        public final kotlin.jvm.functions.Function2 $success;

        public BindSuccessCallback(kotlin.jvm.functions.Function2 success, kotlin.jvm.functions.Function1 failed) {
            super(1);
            this.$success = success;
            this.$failed = failed;
        }

        @Override
        public Object invoke(Object obj) {
            AppMethodBeat.i(42438);
            try {
                invoke((ApiResponse) obj);
            } catch (JSONException e) {
                // Invalid response data makes JSONException escape this untyped invoke unchecked,
                // instead of reaching failed.
                throw rethrow(e);
            }
            Unit unit = Unit.INSTANCE;
            AppMethodBeat.o(42438);
            return unit;
        }

        public final void invoke(ApiResponse apiResponse) throws JSONException {
            AppMethodBeat.i(42442);
            Intrinsics.checkNotNullParameter(apiResponse, "it");
            Context context = NewsApplication.Companion.getContext();
            // A response whose isSuccess is false is not parsed and goes straight to the retry
            // message.
            if (apiResponse.isSuccess()) {
                JSONObject json = new JSONObject(apiResponse.data);
                // Code 0 calls success, 2 sends the already-bound message, and any other value
                // sends the retry message. A missing "result" defaults to 1, so {} gives the retry
                // message and {"result":2} gives the already-bound one.
                int optInt = json.optInt("result", 1);
                if (optInt != 0) {
                    if (optInt != 2) {
                        this.$failed.invoke(context.getString(R.string.account_bind_failed_retry));
                    } else {
                        this.$failed.invoke(context.getString(R.string.account_has_been_bound));
                    }
                } else {
                    kotlin.jvm.functions.Function2 success = this.$success;
                    // Missing toast fields become empty strings, so success receives two non-null
                    // values.
                    String toastDesc = json.optString("toastDesc", "");
                    Intrinsics.checkNotNullExpressionValue(toastDesc, "json.optString(TOAST_DESC, \"\")");
                    String toastZpoint = json.optString("toastZpoint", "");
                    Intrinsics.checkNotNullExpressionValue(toastZpoint, "json.optString(TOAST_ZPOINT, \"\")");
                    success.invoke(toastDesc, toastZpoint);
                }
            } else {
                this.$failed.invoke(context.getString(R.string.account_bind_failed_retry));
            }
            AppMethodBeat.o(42442);
        }

        // Rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * bindInfo and both callbacks must be non-null. The outcome arrives on the main thread as
     * success(toastDesc, toastZpoint) or failed(message).
     */
    public static final void bindAccount(LifecycleOwner lifecycleOwner, AccountBindInfo bindInfo, kotlin.jvm.functions.Function2<? super String, ? super String, Unit> success, kotlin.jvm.functions.Function1<? super String, Unit> failed) {
        AppMethodBeat.i(42358);
        Intrinsics.checkNotNullParameter(bindInfo, "bindInfo");
        Intrinsics.checkNotNullParameter(success, "success");
        Intrinsics.checkNotNullParameter(failed, "failed");
        JSONObject json = new JSONObject();
        try {
            json.put("type", bindInfo.type);
            json.put("aid", bindInfo.accountId);
            json.put("sid", bindInfo.sessionId);
            json.put("title", bindInfo.title);
            json.put("token", bindInfo.token);
            json.put("expireTime", bindInfo.expireTime);
            // refreshToken is sent only when it is non-empty; the other six fields are put
            // unconditionally.
            if (!TextUtils.isEmpty(bindInfo.refreshToken)) {
                json.put("refreshToken", bindInfo.refreshToken);
            }
        } catch (JSONException e) {
            // A JSON error is only printed; the request is still sent with the fields put before
            // it.
            e.printStackTrace();
        }
        AccountBindHelper accountBindHelper = INSTANCE;
        accountBindHelper.postRequest(lifecycleOwner, "/puri/v1/user/associate/add", json, new BindSuccessCallback(success, failed), new BindErrorCallback(failed));
        AppMethodBeat.o(42358);
    }

    /**
     * Tries the Instagram app with its /_u/ profile URI. When no activity resolves, it opens the
     * plain web profile through AppUtils.navigateToWeb.
     */
    public static final void openInstagram(Context context, String userId) {
        AppMethodBeat.i(42398);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userId, "userId");
        String url = "http://instagram.com/_u/" + userId;
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        // Lets a non-Activity context, such as the application context, start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.instagram.android");
        // Because the package is pinned, this is null when the Instagram app cannot handle the
        // URI. That case selects the web fallback rather than another handler.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            AppUtils.navigateToWeb("https://instagram.com/" + userId, "", "");
        }
        AppMethodBeat.o(42398);
    }

    /**
     * Follows the same app-then-web pattern as openInstagram, but one channel URL serves both the
     * app intent and the fallback.
     */
    public static final void openYoutube(Context context, String channelId) {
        AppMethodBeat.i(42395);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        String url = "https://www.youtube.com/channel/" + channelId;
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.google.android.youtube");
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            AppUtils.navigateToWeb(url, "", "");
        }
        AppMethodBeat.o(42395);
    }
}
