/*
 * Counts down the wait before a code can be resent, driving the resend button on the phone screen.
 * Each tick shows the remaining whole seconds and keeps the button disabled and greyed. On finish
 * it restores the resend label, color, background and enabled state. It then clears the activity's
 * timerRunning so PhoneInputWatcher may restyle the button again. The owner must call start(), as
 * with any CountDownTimer.
 */
package app.account.phone;

import android.os.CountDownTimer;
import android.widget.Button;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$id;
import com.alnevia.account.login.LoginButton;
import com.alnevia.account.login.PhoneActivity;


import kotlin.jvm.internal.Intrinsics;

public final class ResendCountDownTimer extends CountDownTimer {
    public final PhoneActivity activity;

    public ResendCountDownTimer(PhoneActivity phoneActivity, long j, long millisInFuture, long countDownInterval) {
        // Only millisInFuture and countDownInterval reach CountDownTimer.
        super(millisInFuture, countDownInterval);
        this.activity = phoneActivity;
    }

    @Override
    public void onFinish() {
        AppMethodBeat.i(42241);
        PhoneActivity phoneActivity = this.activity;
        int tv_resend = R$id.tv_resend;
        Button button = (LoginButton) phoneActivity.findCachedView(tv_resend);
        Intrinsics.checkNotNullExpressionValue(button, "tv_resend");
        button.setText(this.activity.getString(R.string.resend));
        LoginButton loginButton = (LoginButton) this.activity.findCachedView(tv_resend);
        Intrinsics.checkNotNullExpressionValue(loginButton, "tv_resend");
        loginButton.setTextColor(this.activity.getResources().getColor(R.color.phone_login_bg));
        Button button2 = (LoginButton) this.activity.findCachedView(tv_resend);
        Intrinsics.checkNotNullExpressionValue(button2, "tv_resend");
        button2.setEnabled(true);
        ((LoginButton) this.activity.findCachedView(tv_resend)).setBackgroundResource(R.drawable.login_send_again);
        cancel();
        // Cleared after the button restyle, so PhoneInputWatcher only sees a finished timer once
        // the resend look is in place.
        this.activity.timerRunning = false;
        AppMethodBeat.o(42241);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        AppMethodBeat.i(42239);
        // Integer division truncates, so 4,500 ms left shows "4" and 999 ms shows "0".
        int secondsLeft = (int) (millisUntilFinished / 1000);
        PhoneActivity phoneActivity = this.activity;
        int tv_resend = R$id.tv_resend;
        Button button = (LoginButton) phoneActivity.findCachedView(tv_resend);
        Intrinsics.checkNotNullExpressionValue(button, "tv_resend");
        button.setText(this.activity.getString(R.string.resend_wait, String.valueOf(secondsLeft)));
        Button button2 = (LoginButton) this.activity.findCachedView(tv_resend);
        Intrinsics.checkNotNullExpressionValue(button2, "tv_resend");
        // Re-disabled on every tick, so the button stays unpressable for the whole countdown.
        button2.setEnabled(false);
        LoginButton loginButton = (LoginButton) this.activity.findCachedView(tv_resend);
        Intrinsics.checkNotNullExpressionValue(loginButton, "tv_resend");
        loginButton.setTextColor(this.activity.getResources().getColor(R.color.phone_btn_text_unable_color));
        AppMethodBeat.o(42239);
    }
}
