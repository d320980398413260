/*
 * TextWatcher for the activity's nicknameEdit field. While the text changes, it shows the length
 * over 24 in nicknameLengthTv. After each change, it removes every "\n", trims the result and
 * stores it in nickname. It then compares nickname with originalNickname: a difference sets
 * nicknameChanged and enables saving, while a match clears the flag and disables saving only when
 * hasChanges reports no other pending edit.
 */
package app.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.MyAccountActivity;

import app.trace.util.TracedHelpers;
import app.util.StringUtils;

public class SignatureTextWatcher implements TextWatcher {
    public final MyAccountActivity this$0;

    public SignatureTextWatcher(MyAccountActivity myAccountActivity) {
        this.this$0 = myAccountActivity;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The builder helper is given trace id 36060, and the AppMethodBeat.o call at the end of
        // this method closes that id.
        StringBuilder stringBuilderWithText = TracedHelpers.newStringBuilderWithText(36060, "");
        // Counts the raw text, including line breaks and spaces that afterTextChanged later
        // removes, so "a\nb " shows 4/24 while nickname becomes "ab".
        stringBuilderWithText.append(this.this$0.nicknameEdit.getText().toString().length());
        stringBuilderWithText.append("/");
        stringBuilderWithText.append(24);
        this.this$0.nicknameLengthTv.setText(stringBuilderWithText);
        AppMethodBeat.o(36060);
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // Starts as "", so if text were null the stored nickname would be an empty string.
        String result = "";
        AppMethodBeat.i(36066);
        String text = this.this$0.nicknameEdit.getText().toString();
        StringUtils stringUtils = StringUtils.INSTANCE;
        AppMethodBeat.i(52988);
        // Line breaks are removed from the nickname
        if (text != null) {
            // Only "\n" is removed. A "\r" stays in the text, and the trim below strips it only
            // when it sits at either end.
            if (text.contains("\n")) {
                result = text.replace("\n", "");
            } else {
                result = text;
            }
        }
        AppMethodBeat.o(52988);
        MyAccountActivity myAccountActivity = this.this$0;
        String trim = result.trim();
        myAccountActivity.nickname = trim;
        MyAccountActivity myAccountActivity2 = this.this$0;
        // Compared after the line breaks are removed and the text trimmed, so a nickname that
        // differs only in those characters counts as unchanged.
        if (!TextUtils.equals(myAccountActivity2.originalNickname, myAccountActivity2.nickname)) {
            MyAccountActivity myAccountActivity3 = this.this$0;
            myAccountActivity3.nicknameChanged = true;
            MyAccountActivity.setSaveCanClick(myAccountActivity3, true);
        } else {
            MyAccountActivity myAccountActivity4 = this.this$0;
            myAccountActivity4.nicknameChanged = false;
            if (!MyAccountActivity.hasChanges(myAccountActivity4)) {
                // Save stays enabled while another edit is still pending.
                MyAccountActivity.setSaveCanClick(this.this$0, false);
            }
        }
        AppMethodBeat.o(36066);
    }
}
