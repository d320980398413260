/*
 * Receives the numeric answer of VerifyApi.checkPhone for one phone number and acts on the
 * PhoneActivity that asked. Code 0 continues to sendCode with the bare digits. Code 1 shows the
 * already-bound toast and records a failed result tagged phone_binded. Any other code does
 * nothing.
 */
package com.alnevia.account;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import com.app.account.VerifyTracker;
import com.app.utils.UiHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PhoneCheckCallback  extends Lambda implements Function1 {

    public final String phoneNum;
    public final PhoneActivity activity;

    public PhoneCheckCallback(String phoneNum, PhoneActivity phoneActivity) {
        super(1);
        this.phoneNum = phoneNum;
        this.activity = phoneActivity;
    }

    @Override
    public Object invoke(Object result) {
        AppMethodBeat.i(99122);
        // The Kotlin caller passes a boxed number, which is unboxed here; Unit is returned because
        // Function1 must return an object.
        onCheckResult(((Number) result).intValue());
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(99122);
        return unit;
    }

    public final void onCheckResult(int code) {
        AppMethodBeat.i(99127);
        if (code == 0) {
            PhoneActivity.sendCodeForPhone(this.activity, this.phoneNum);
        } else if (code == 1) {
            UiHelper.showToast(R.string.phone_was_binded);
            VerifyTracker verifyTracker = VerifyTracker.INSTANCE;
            PhoneActivity phoneActivity = this.activity;
            verifyTracker.trackResult(phoneActivity.type, phoneActivity.source, "fail", "phone_binded");
        }
        AppMethodBeat.o(99127);
    }

}
