package com.app.account;

import com.alnevia.account.PhoneActivity;
import com.app.utils.UiHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The code was sent: records the number and time, so that the pages resume the count-down, and
 * opens the verification code page.
 */
public final class SendCodeCallback extends Lambda implements Function1 {
    public final PhoneActivity activity;
    public final String phone;

    public SendCodeCallback(PhoneActivity activity, String phone) {
        super(1);
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public Object invoke(Object data) {
        activity.getSmsState().save("+91" + phone, System.currentTimeMillis());
        UiHelper.startVerifyCode(activity, activity.source, 9003, activity.type, phone, "+91");
        return Unit.INSTANCE;
    }
}
