/*
 * TextWatcher for the activity's emailEdit field. While the text changes, it shows a toast
 * whenever the text is over 100 characters. After each change, it stores the trimmed text in email
 * and compares it with originalEmail. A difference sets idChanged and enables saving; a match
 * clears idChanged and disables saving only when MyAccountActivity.hasChanges reports no other
 * pending edit.
 */
package app.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.MyAccountActivity;

import app.util.CoroutineUtils;

public class EmailTextWatcher implements TextWatcher {
    public final MyAccountActivity this$0;

    public EmailTextWatcher(MyAccountActivity myAccountActivity) {
        this.this$0 = myAccountActivity;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        AppMethodBeat.i(35845);
        // Only warns; the text is not cut. The toast fires on every change that leaves more than
        // 100 characters, so typing the 101st and then the 102nd character shows it twice.
        if (charSequence.length() > 100) {
            CoroutineUtils.showToastRes(R.string.account_email_too_long);
        }
        AppMethodBeat.o(35845);
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        AppMethodBeat.i(35851);
        String text = this.this$0.emailEdit.getText().toString();
        MyAccountActivity myAccountActivity = this.this$0;
        myAccountActivity.email = text.trim();
        MyAccountActivity myAccountActivity2 = this.this$0;
        if (!TextUtils.equals(myAccountActivity2.originalEmail, myAccountActivity2.email)) {
            MyAccountActivity myAccountActivity3 = this.this$0;
            myAccountActivity3.idChanged = true;
            MyAccountActivity.setSaveCanClick(myAccountActivity3, true);
        } else {
            MyAccountActivity myAccountActivity4 = this.this$0;
            myAccountActivity4.idChanged = false;
            // Save stays enabled while hasChanges still reports a pending edit in another field.
            if (!MyAccountActivity.hasChanges(myAccountActivity4)) {
                MyAccountActivity.setSaveCanClick(this.this$0, false);
            }
        }
        AppMethodBeat.o(35851);
    }
}
