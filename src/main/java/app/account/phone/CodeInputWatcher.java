/*
 * Keeps the verification-code screen's controls in step with the code field. After every edit it
 * shows or hides the code clear icon. It then enables the login button only when the code and the
 * phone number both have their exact expected lengths.
 */
package app.account.phone;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$id;
import com.alnevia.account.login.LoginButton;
import com.alnevia.account.login.PhoneActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CodeInputWatcher implements TextWatcher {
    public final PhoneActivity activity;

    public CodeInputWatcher(PhoneActivity phoneActivity) {
        this.activity = phoneActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Starts true and is cleared by either length check below, so the button is enabled only
        // when both checks pass.
        boolean canLogin = true;
        AppMethodBeat.i(42152);
        // Null and empty text both count as empty, so the icon is GONE and takes no layout space.
        if (editable == null || editable.length() <= 0) {
            ImageView clearIcon = (ImageView) this.activity.findCachedView(R$id.img_vc_clear);
            Intrinsics.checkNotNullExpressionValue(clearIcon, "img_vc_clear");
            clearIcon.setVisibility(View.GONE);
        } else {
            ImageView clearIcon = (ImageView) this.activity.findCachedView(R$id.img_vc_clear);
            Intrinsics.checkNotNullExpressionValue(clearIcon, "img_vc_clear");
            clearIcon.setVisibility(View.VISIBLE);
        }
        Button button = (LoginButton) this.activity.findCachedView(R$id.btn_login);
        Intrinsics.checkNotNullExpressionValue(button, "btn_login");
        // Example: code "1234" with a 10-character phone field enables the button. "123", "12345",
        // or a 9-character phone field leave it disabled.
        if (editable == null || editable.length() != 4) {
            canLogin = false;
        } else {
            // This lookup is not passed to checkNotNullExpressionValue, so a missing phone field
            // disables the button instead of throwing.
            EditText editText = (EditText) this.activity.findCachedView(R$id.phone_num);
            Editable text = editText != null ? editText.getText() : null;
            if (text == null || text.length() != 10) {
                canLogin = false;
            }
        }
        button.setEnabled(canLogin);
        AppMethodBeat.o(42152);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
