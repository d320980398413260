/*
 * Receives the result of the profile upload that PhoneLoginAction starts for loginType 1, and
 * closes the PhoneActivity on either outcome. Both paths report through LoginReporter and set
 * RESULT_OK. Callers therefore tell success from failure by whether the result intent carries an
 * "error" extra, not by the result code.
 */
package app.account.phone;

import android.app.Activity;
import android.content.Intent;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.login.PhoneActivity;

import app.account.AccountManager2;

import app.trace.util.TraceHelper;

import miui.common.log.LogRecorder;

public final class PhoneVerifyCallback implements AccountManager2.UpdateCallback {
    /**
     * The action that created this callback; its activity, roaming prefix and number are read
     * here.
     */
    public final PhoneLoginAction this$0;

    public PhoneVerifyCallback(PhoneLoginAction phoneLoginAction) {
        this.this$0 = phoneLoginAction;
    }

    @Override
    public void onSuccess(String result, String message, String toastDesc, String toastZpoint) {
        TraceHelper.checkTwoPairs(42146, toastDesc, "toastDesc", toastZpoint, "toastZpoint");
        LoginReporter loginReporter = LoginReporter.INSTANCE;
        PhoneActivity activity = this.this$0.$activity;
        int loginType = activity.loginType;
        String source = activity.source;
        AppMethodBeat.i(42268);
        loginReporter.reportPhoneLoginResult(loginType, source, "login", "success", "");
        AppMethodBeat.o(42268);
        Intent intent = new Intent();
        String phoneKey = "phone";
        StringBuilder sb = new StringBuilder();
        // Rebuilds the same space-joined phone string that PhoneLoginAction sent with the upload.
        sb.append(this.this$0.$globalRoaming);
        sb.append(' ');
        sb.append(this.this$0.$phoneNum);
        intent.putExtra(phoneKey, sb.toString());
        // Both toast values are passed on unchanged to the caller in the result intent.
        intent.putExtra("toastDesc", toastDesc);
        intent.putExtra("toastZpoint", toastZpoint);
        this.this$0.$activity.setResult(Activity.RESULT_OK, intent);
        this.this$0.$activity.finish();
        AppMethodBeat.o(42146);
    }

    @Override
    public void onError(int errorCode) {
        AppMethodBeat.i(42143);
        LoginReporter loginReporter = LoginReporter.INSTANCE;
        PhoneActivity activity = this.this$0.$activity;
        // The error code is reported as its decimal string, so 500 becomes "500".
        loginReporter.reportPhoneLoginResult(activity.loginType, activity.source, "login", "fail", String.valueOf(errorCode));
        String tag = "PhoneActivity";
        StringBuilder sb = new StringBuilder();
        sb.append("verify bind err code= ");
        sb.append(errorCode);
        LogRecorder.d(6, tag, sb.toString());
        Intent intent = new Intent();
        // The raw error code is returned under "error" alongside RESULT_OK, whereas the success
        // path carries no "error" extra.
        intent.putExtra("error", errorCode);
        this.this$0.$activity.setResult(Activity.RESULT_OK, intent);
        this.this$0.$activity.finish();
        AppMethodBeat.o(42143);
    }
}
