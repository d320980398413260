/*
 * Keeps the activity's introduction value, its length counter and the save button in step with the
 * introduction editor. While the text changes, the counter shows the current length over 50. After
 * each change the trimmed text is stored. Save is enabled when that text differs from the
 * original, and disabled when it matches and no other field has changed.
 */
package app.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.MyAccountActivity;

public class IntroductionTextWatcher implements TextWatcher {
    public final MyAccountActivity activity;

    public IntroductionTextWatcher(MyAccountActivity myAccountActivity) {
        this.activity = myAccountActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        AppMethodBeat.i(36149);
        MyAccountActivity myAccountActivity = this.activity;
        // The counter counts untrimmed text: for example, " hi " shows 4/50 while the stored
        // introduction becomes "hi".
        myAccountActivity.introductionLengthTv.setText(new StringBuilder().append(myAccountActivity.introductionEdit.getText().toString().length()).append("/").append(50));
        AppMethodBeat.o(36149);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        AppMethodBeat.i(36153);
        String text = this.activity.introductionEdit.getText().toString();
        this.activity.introduction = text.trim();
        MyAccountActivity myAccountActivity = this.activity;
        if (TextUtils.equals(myAccountActivity.originalIntroduction, myAccountActivity.introduction)) {
            MyAccountActivity myAccountActivity2 = this.activity;
            // The flag is cleared before hasChanges runs, so that check judges only the other
            // fields, and save stays enabled if any of them still differ.
            myAccountActivity2.emailChanged = false;
            if (!MyAccountActivity.hasChanges(myAccountActivity2)) {
                MyAccountActivity.setSaveCanClick(this.activity, false);
            }
        } else {
            this.activity.emailChanged = true;
            MyAccountActivity.setSaveCanClick(this.activity, true);
        }
        AppMethodBeat.o(36153);
    }
}
