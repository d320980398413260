/*
 * Handles a failed verification-code login for a PhoneActivity, invoked with an error code and a
 * description. It first hides the mask and resets the login button. It then adds the failure to
 * the activity's sendCount and picks one branch. Ten or more failures close the activity. Code
 * -103 shows a retry message. Code 111001 for a number not in sentPhones clears the code field and
 * disables login. Any other code shows the server's message. Results go back to the caller as
 * RESULT_OK with a negative "error" extra.
 */
package app.account.phone;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$id;
import com.alnevia.account.login.LoginButton;
import com.alnevia.account.login.PhoneActivity;

import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import miui.common.log.LogRecorder;

public final class VerifyErrorHandler extends Lambda implements Function2 {
    public final PhoneActivity $activity;
    public final String $phoneNum;

    public VerifyErrorHandler(PhoneActivity phoneActivity, String phoneNum) {
        super(2);
        this.$activity = phoneActivity;
        this.$phoneNum = phoneNum;
    }

    @Override
    public Object invoke(Object codeArg, Object descArg) {
        AppMethodBeat.i(42162);
        // codeArg must be a Number and descArg a String; anything else makes these casts throw
        // ClassCastException.
        int errorCode = ((Number) codeArg).intValue();
        String errorDesc = (String) descArg;
        AppMethodBeat.i(42168);
        StringBuilder sb = new StringBuilder();
        sb.append("verify fail, mFailedCount=");
        sb.append(this.$activity.sendCount);
        // The logged value is sendCount before this failure is counted.
        LogRecorder.d(6, "PhoneActivity", sb.toString());
        View maskView = this.$activity.findCachedView(R$id.mask);
        Intrinsics.checkNotNullExpressionValue(maskView, "mask");
        // The mask is hidden and the login button reset before the error branch is
        // chosen.
        maskView.setVisibility(View.GONE);
        ((LoginButton) this.$activity.findCachedView(R$id.btn_login)).setProgressState(1);
        PhoneActivity phoneActivity = this.$activity;
        // sendCount lives on the activity, so failures accumulate across calls of this handler.
        int failedCount = phoneActivity.sendCount + 1;
        phoneActivity.sendCount = failedCount;
        // This check runs before any code branch, so the tenth failure ends the flow whatever the
        // code. For example, with sendCount at 9, a -103 error raises it to 10 and closes the
        // activity instead of offering a retry.
        if (failedCount >= 10) {
            String string = phoneActivity.getString(R.string.failed_too_many_times);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.failed_too_many_times)");
            PhoneActivity.showVerifyError(phoneActivity, string, String.valueOf(-102), "login");
            Intent intent = new Intent();
            // The caller receives -2, while the message shown above is tagged -102.
            intent.putExtra("error", -2);
            this.$activity.setResult(Activity.RESULT_OK, intent);
            this.$activity.finish();
        } else if (errorCode == -103) {
            String string2 = phoneActivity.getString(R.string.verify_error_retry);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.verify_error_retry)");
            PhoneActivity.showVerifyError(phoneActivity, string2, String.valueOf(errorCode), "login");
        } else if (errorCode == 111001) {
            HashSet hashSet = phoneActivity.sentPhones;
            // A null sentPhones is treated like a number with no sent code and takes the else
            // branch.
            if (hashSet != null && hashSet.contains(this.$phoneNum)) {
                PhoneActivity.showVerifyError(this.$activity,
                        PhoneActivity.getVerifyErrorMessage(this.$activity, errorDesc), String.valueOf(errorCode), "login");
            } else {
                ((EditText) this.$activity.findCachedView(R$id.et_verify_code)).requestFocus();
                ((EditText) this.$activity.findCachedView(R$id.et_verify_code)).setText("");
                Button button = (LoginButton) this.$activity.findCachedView(R$id.btn_login);
                Intrinsics.checkNotNullExpressionValue(button, "btn_login");
                button.setEnabled(false);
                PhoneActivity phoneActivity4 = this.$activity;
                String string3 = phoneActivity4.getString(R.string.send_vcode_first);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.send_vcode_first)");
                // The -104 tag belongs to this message only; no result is set, and the activity
                // stays open.
                PhoneActivity.showVerifyError(phoneActivity4, string3, String.valueOf(-104), "login");
            }
        } else {
            PhoneActivity.showVerifyError(phoneActivity,
                    PhoneActivity.getVerifyErrorMessage(phoneActivity, errorDesc), String.valueOf(errorCode), "login");
            // 111002 is the only code here that also closes the activity; this happens after its
            // message is shown, and the caller receives -3.
            if (errorCode == 111002) {
                Intent intent = new Intent();
                intent.putExtra("error", -3);
                this.$activity.setResult(Activity.RESULT_OK, intent);
                this.$activity.finish();
            }
        }
        AppMethodBeat.o(42168);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(42162);
        return unit;
    }
}
