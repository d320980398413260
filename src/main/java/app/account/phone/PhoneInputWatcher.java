/*
 * Watches the phone-number field and updates the resend button, the clear icon and the login
 * button after each edit. The resend button is only touched while timerRunning is false, so a
 * running ResendCountDownTimer keeps its countdown text. Non-empty input resets verifyLimitReached
 * and sendCount, which SendCodeCallback reads. Login enabling mirrors CodeInputWatcher: exactly 10
 * phone characters and 4 code characters.
 */
package app.account.phone;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$id;
import com.alnevia.account.login.LoginButton;
import com.alnevia.account.login.PhoneActivity;


import kotlin.jvm.internal.Intrinsics;

public final class PhoneInputWatcher implements TextWatcher {
    public final PhoneActivity activity;

    public PhoneInputWatcher(PhoneActivity phoneActivity) {
        this.activity = phoneActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        AppMethodBeat.i(42227);
        boolean canLogin = true;
        if (editable == null || editable.length() <= 0) {
            PhoneActivity phoneActivity = this.activity;
            // During a countdown the resend button is left alone; ResendCountDownTimer clears
            // timerRunning when it finishes.
            if (!phoneActivity.timerRunning) {
                Button button = (LoginButton) phoneActivity.findCachedView(R$id.tv_resend);
                Intrinsics.checkNotNullExpressionValue(button, "tv_resend");
                // The clear icon below uses View.INVISIBLE, so it keeps its
                // layout space.
                button.setVisibility(View.GONE);
            }
            ImageView clearIcon = (ImageView) this.activity.findCachedView(R$id.btn_clear);
            Intrinsics.checkNotNullExpressionValue(clearIcon, "btn_clear");
            clearIcon.setVisibility(View.INVISIBLE);
        } else {
            PhoneActivity phoneActivity2 = this.activity;
            // With no countdown running, any text restores the resend button to its initial look:
            // white text, get-code label, get-code background, enabled and visible.
            if (!phoneActivity2.timerRunning) {
                int tv_resend = R$id.tv_resend;
                LoginButton button2 = (LoginButton) phoneActivity2.findCachedView(tv_resend);
                Intrinsics.checkNotNullExpressionValue(button2, "tv_resend");
                button2.setTextColor(this.activity.getResources().getColor(R.color.white));
                Button button3 = (LoginButton) this.activity.findCachedView(tv_resend);
                Intrinsics.checkNotNullExpressionValue(button3, "tv_resend");
                button3.setText(this.activity.getString(R.string.get_verification_code));
                ((LoginButton) this.activity.findCachedView(tv_resend)).setBackgroundResource(R.drawable.login_get_code);
                Button button4 = (LoginButton) this.activity.findCachedView(tv_resend);
                Intrinsics.checkNotNullExpressionValue(button4, "tv_resend");
                button4.setEnabled(true);
                Button button5 = (LoginButton) this.activity.findCachedView(tv_resend);
                Intrinsics.checkNotNullExpressionValue(button5, "tv_resend");
                button5.setVisibility(View.VISIBLE);
            }
            ImageView clearIcon = (ImageView) this.activity.findCachedView(R$id.btn_clear);
            Intrinsics.checkNotNullExpressionValue(clearIcon, "btn_clear");
            clearIcon.setVisibility(View.VISIBLE);
            PhoneActivity phoneActivity3 = this.activity;
            // Every non-empty edit, deletions included, clears the limit state. SendCodeCallback
            // then requests a code again instead of showing the limit error. Only clearing the
            // field fully keeps the old state.
            phoneActivity3.verifyLimitReached = false;
            phoneActivity3.sendCount = 0;
        }
        Button loginButton = (LoginButton) this.activity.findCachedView(R$id.btn_login);
        Intrinsics.checkNotNullExpressionValue(loginButton, "btn_login");
        // Example: "0123456789" with code "1234" enables login; an 11-character number or a
        // 3-character code disables it.
        if (editable == null || editable.length() != 10) {
            canLogin = false;
        } else {
            // A missing code field disables the button instead of throwing, since this lookup
            // skips the not-null check.
            EditText editText = (EditText) this.activity.findCachedView(R$id.et_verify_code);
            Editable text = editText != null ? editText.getText() : null;
            if (text == null || text.length() != 4) {
                canLogin = false;
            }
        }
        loginButton.setEnabled(canLogin);
        AppMethodBeat.o(42227);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
