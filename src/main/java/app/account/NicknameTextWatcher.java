/*
 * TextWatcher bound to the activity's idEdit field. While the text changes, it shows the current
 * length over 16 in idLengthTv. After each change, it stores the trimmed text in ppid and compares
 * it with originalPpid. A difference sets introductionChanged and enables saving; a match clears
 * that flag and disables saving only when hasChanges reports no other pending edit.
 */
package app.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.MyAccountActivity;

public class NicknameTextWatcher implements TextWatcher {
    public final MyAccountActivity this$0;

    public NicknameTextWatcher(MyAccountActivity myAccountActivity) {
        this.this$0 = myAccountActivity;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        AppMethodBeat.i(35837);
        // Counts the untrimmed text, so "ab " shows 3/16 while ppid stores "ab". The 16 appears
        // only in this label and no limit is enforced here.
        this.this$0.idLengthTv.setText(this.this$0.idEdit.getText().toString().length() + "/" + 16);
        AppMethodBeat.o(35837);
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        AppMethodBeat.i(35842);
        String text = this.this$0.idEdit.getText().toString();
        MyAccountActivity myAccountActivity = this.this$0;
        // Trimmed before the comparison, so edits that only add leading or trailing spaces do not
        // count as changes.
        myAccountActivity.ppid = text.trim();
        MyAccountActivity myAccountActivity2 = this.this$0;
        if (!TextUtils.equals(myAccountActivity2.originalPpid, myAccountActivity2.ppid)) {
            MyAccountActivity myAccountActivity3 = this.this$0;
            myAccountActivity3.introductionChanged = true;
            MyAccountActivity.setSaveCanClick(myAccountActivity3, true);
        } else {
            MyAccountActivity myAccountActivity4 = this.this$0;
            myAccountActivity4.introductionChanged = false;
            // Save stays enabled while another edit is still pending.
            if (!MyAccountActivity.hasChanges(myAccountActivity4)) {
                MyAccountActivity.setSaveCanClick(this.this$0, false);
            }
        }
        AppMethodBeat.o(35842);
    }
}
