/*
 * Click listener that LoginPageActivity.checkPrivacyAndLogin stores as a new LoginPrivacyDialog's
 * acceptListener. When clicked, it starts the login the user first picked and then ticks the
 * page's agreement checkbox, so the next checkPrivacyAndLogin call logs in without a dialog. It
 * holds the activity and the login type captured when the dialog was built.
 */
package com.alnevia.account.login;

import android.view.View;
import android.widget.CheckBox;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.ui.binding.LoginBinding;

import kotlin.jvm.internal.Intrinsics;

public final class LoginPageActivity$checkLoginPrivacyDialog$1 implements View.OnClickListener {
    public final LoginPageActivity this$0;
    public final int $loginType;

    public LoginPageActivity$checkLoginPrivacyDialog$1(LoginPageActivity loginPageActivity, int loginType) {
        this.this$0 = loginPageActivity;
        this.$loginType = loginType;
    }

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(42133);
        LoginPageActivity activity = this.this$0;
        int loginType = this.$loginType;
        AppMethodBeat.i(42847);
        // The login starts before the checkbox is touched, so a null binding throws only after the
        // login has already begun.
        activity.handleLoginType(loginType);
        AppMethodBeat.o(42847);
        LoginPageActivity bindingOwner = this.this$0;
        AppMethodBeat.i(42853);
        LoginBinding loginBinding = bindingOwner.binding;
        if (loginBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        AppMethodBeat.o(42853);
        CheckBox checkBox = loginBinding.agreementCheckBox;
        Intrinsics.checkNotNullExpressionValue(checkBox, "mBinding.privacyCheckBox");
        checkBox.setChecked(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(42133);
    }
}
