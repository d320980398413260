package com.app.account;

import java.util.Map;

import app.account.AccountHelper;
import app.account.AccountResponseHandler;
import app.account.OnErrorCallback;
import app.account.OnStatusCallback;
import app.util2.CommonUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The server calls of phone login and binding: check a number, send a verification code, check a
 * code. They go through AccountHelper to the phone endpoints that the one-screen login page
 * (com.alnevia.account.login.PhoneActivity) calls; the callbacks run on the main thread, the error
 * one for a failed request or a refused answer.
 */
public final class VerifyApi {
    public static final VerifyApi INSTANCE = new VerifyApi();

    private VerifyApi() {
    }

    /**
     * onResult gets the number's status: 0 free to bind, 1 already bound to an account.
     */
    public void checkPhone(String phone, Function1 onResult, Function0 onError) {
        AccountHelper.INSTANCE.request("/puri/v1/user/info/check", params(phone), new OnStatusCallback(onResult),
                new OnErrorCallback(onError));
    }

    /**
     * onSent gets the response data once the server has sent the code.
     */
    public void sendCode(String phone, final Function1 onSent, Function0 onError) {
        AccountHelper.INSTANCE.request(1, "/puri/v2/phone/verify/send", params(phone), response -> {
            new AccountResponseHandler(() -> onSent.invoke(response.data), refused(onError)).invoke(response);
            return Unit.INSTANCE;
        }, new OnErrorCallback(onError));
    }

    /**
     * The verify page's resend: the same request as sendCode.
     */
    public void requestCode(String phone, Function1 onSent, Function0 onError) {
        sendCode(phone, onSent, onError);
    }

    public void checkCode(String phone, String code, Function0 onVerified, Function0 onError) {
        Map<String, String> params = params(phone);
        params.put("code", code);
        AccountHelper.INSTANCE.request("/puri/v2/phone/verify/check", params,
                new AccountResponseHandler(onVerified, refused(onError)), new OnErrorCallback(onError));
    }

    private static Map<String, String> params(String phone) {
        Map<String, String> params = CommonUtils.buildCommonParams();
        params.put("phone", phone);
        return params;
    }

    /** An answer with a status other than 0, its detail and toast dropped. */
    private static Function2<Integer, String, Unit> refused(Function0 onError) {
        return (detail, toast) -> {
            onError.invoke();
            return Unit.INSTANCE;
        };
    }
}
