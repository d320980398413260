/*
 * A single shared no-argument callback for a failed code request: each invoke shows the
 * request_verification_error toast and returns Unit.
 */
package com.app.account;

import com.app.utils.UiHelper;
import com.funnypuri.client.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The code could not be sent.
 */
public final class SendCodeErrorAction extends Lambda implements Function0 {
    public static final SendCodeErrorAction INSTANCE = new SendCodeErrorAction();

    private SendCodeErrorAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        UiHelper.showToast(R.string.request_verification_error);
        return Unit.INSTANCE;
    }
}
