/*
 * Completes a phone login step for a PhoneActivity when invoked with no arguments, branching on
 * the activity's loginType. Type 0 reports success and returns the phone to the caller directly.
 * Type 1 saves the phone to the current account profile and leaves reporting and finishing to
 * PhoneVerifyCallback, which reads this object's fields. Any other type does nothing.
 */
package app.account.phone;

import android.app.Activity;
import android.content.Intent;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.login.PhoneActivity;

import app.account.AccountInfo;
import app.account.AccountManager2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class PhoneLoginAction extends Lambda implements Function0 {
    /**
     * PhoneVerifyCallback also reads these three fields through its this$0 reference.
     */
    public final PhoneActivity $activity;
    public final String $globalRoaming;
    public final String $phoneNum;

    public PhoneLoginAction(PhoneActivity phoneActivity, String globalRoaming, String phoneNum) {
        super(0);
        this.$activity = phoneActivity;
        this.$globalRoaming = globalRoaming;
        this.$phoneNum = phoneNum;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(42269);
        AppMethodBeat.i(42273);
        PhoneActivity phoneActivity = this.$activity;
        int loginType = phoneActivity.loginType;
        if (loginType == 0) {
            LoginReporter.INSTANCE.reportPhoneLoginResult(loginType, phoneActivity.source, "login", "success", "");
            Intent intent = new Intent();
            // The phone is the roaming prefix and the number joined by one space: "+1" and
            // "5550100" give "+1 5550100". The profile upload below uses the same format.
            intent.putExtra("phone", this.$globalRoaming + ' ' + this.$phoneNum);
            this.$activity.setResult(Activity.RESULT_OK, intent);
            this.$activity.finish();
        } else if (loginType == 1) {
            AccountManager2 accountManager2 = AccountManager2.InstanceHolder.instance;
            String phone = this.$globalRoaming + ' ' + this.$phoneNum;
            PhoneVerifyCallback phoneVerifyCallback = new PhoneVerifyCallback(this);
            // Throws NullPointerException if the holder's instance has not been set.
            Objects.requireNonNull(accountManager2);
            AppMethodBeat.i(27378);
            AccountInfo accountInfo = accountManager2.account;
            String nickName = accountInfo.nickName;
            String iconUrl = accountInfo.getIconUrl();
            String gender = String.valueOf(accountManager2.account.gender);
            AccountInfo account = accountManager2.account;
            // Every other profile field is resent as currently held in accountManager2.account;
            // only the phone changes.
            accountManager2.uploadProfile(nickName, iconUrl, gender, account.email, account.introduction,
                    phoneVerifyCallback, account.ppId, phone, account.getBirthday());
            AppMethodBeat.o(27378);
        }
        AppMethodBeat.o(42273);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(42269);
        return unit;
    }
}
