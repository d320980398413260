package com.app.account;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import app.main.UrlConstants;
import app.model.ApiResponse;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The server calls of phone login and binding: check a number, send a verification code, check a
 * code. Each posts its form to API_BASE_URL + PURI_PATH and reads the answer as an ApiResponse;
 * the callbacks run on the main thread, the error one for a failed request or a non-200 code.
 */
public final class VerifyApi {
    public static final VerifyApi INSTANCE = new VerifyApi();

    public static final String CHECK_PHONE_PATH = "/v1/user/info/check";
    public static final String SEND_CODE_PATH = "/v1/phone/verify/send";
    public static final String CHECK_CODE_PATH = "/v1/phone/verify/check";

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private VerifyApi() {
    }

    /**
     * onResult gets the number's status: 0 free to bind, 1 already bound to an account.
     */
    public void checkPhone(String phone, final Function1 onResult, final Function0 onError) {
        post(CHECK_PHONE_PATH, new FormBody.Builder().add("phone", phone).build(), new Function1<ApiResponse, Object>() {
            @Override
            public Object invoke(ApiResponse response) {
                return onResult.invoke(response.status);
            }
        }, onError);
    }

    /**
     * onSent gets the response data once the server has sent the code.
     */
    public void sendCode(String phone, final Function1 onSent, Function0 onError) {
        post(SEND_CODE_PATH, new FormBody.Builder().add("phone", phone).build(), new Function1<ApiResponse, Object>() {
            @Override
            public Object invoke(ApiResponse response) {
                return onSent.invoke(response.data);
            }
        }, onError);
    }

    /**
     * The verify page's resend: the same request as sendCode.
     */
    public void requestCode(String phone, Function1 onSent, Function0 onError) {
        sendCode(phone, onSent, onError);
    }

    public void checkCode(String phone, String code, final Function0 onVerified, Function0 onError) {
        post(CHECK_CODE_PATH, new FormBody.Builder().add("phone", phone).add("code", code).build(),
                new Function1<ApiResponse, Object>() {
                    @Override
                    public Object invoke(ApiResponse response) {
                        return onVerified.invoke();
                    }
                }, onError);
    }

    private void post(String path, FormBody body, final Function1<ApiResponse, Object> onSuccess, final Function0 onError) {
        Request request = new Request.Builder()
                .url(UrlConstants.API_BASE_URL + UrlConstants.PURI_PATH + path)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(null, onSuccess, onError);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ApiResponse apiResponse = null;
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        apiResponse = ApiResponse.fromJson(response.body().string());
                    }
                } finally {
                    response.close();
                }
                deliver(apiResponse, onSuccess, onError);
            }
        });
    }

    private void deliver(final ApiResponse response, final Function1<ApiResponse, Object> onSuccess, final Function0 onError) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (response != null && response.isSuccess()) {
                    onSuccess.invoke(response);
                } else if (onError != null) {
                    onError.invoke();
                }
            }
        });
    }
}
