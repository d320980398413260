/*
 * Tracks edits to the account nickname field. While typing, it shows the current length against a
 * limit of 24, for example "Alice" gives "5/24". After each edit it strips line breaks and
 * surrounding spaces, stores the result on the activity, and turns the save state on or off by
 * comparing it with the original nickname.
 */
package app.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.MyAccountActivity;

import app.trace.util.TraceHelper;
import app.util.StringDateUtilsKt;

import kotlin.text.StringsKt;

public class BioTextWatcher implements TextWatcher {
    public final MyAccountActivity activity;

    public BioTextWatcher(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        StringBuilder append = TraceHelper.newStringBuilderTraced(25794);
        // The counter uses the raw field text, so newlines and outer spaces still count here even
        // though they are dropped from the stored nickname.
        this.activity.nicknameLengthTv.setText(append.append(this.activity.nameInput.getText().toString().length()).append("/").append(24));
        AppMethodBeat.o(25794);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        AppMethodBeat.i(25802);
        String text = this.activity.nameInput.getText().toString();
        int initFlag = StringDateUtilsKt.INIT_FLAG;
        AppMethodBeat.i(43970);
        // Line breaks are removed from the nickname.
        String filtered = "";
        if (text != null) {
            // Example: "Bob\n " becomes "Bob " here and "Bob" after the trim below; a null text
            // leaves the empty string.
            filtered = StringsKt.contains(text, "\n", false) ? StringsKt.replace(text, "\n", "", false) : text;
            AppMethodBeat.o(43970);
        } else {
            AppMethodBeat.o(43970);
        }
        this.activity.newNicknameInput = filtered.trim();
        // A differing nickname enables saving at once. A matching one disables saving only if
        // hasUnsavedChanges reports nothing else pending, so an edited birthday or id keeps save
        // enabled.
        if (!TextUtils.equals(this.activity.originalNickname, this.activity.newNicknameInput)) {
            this.activity.nicknameOverLimit = true;
            MyAccountActivity myAccountActivity = this.activity;
            MyAccountActivity.updateSaveState(myAccountActivity, true);
        } else {
            this.activity.nicknameOverLimit = false;
            if (!MyAccountActivity.hasUnsavedChanges(this.activity)) {
                MyAccountActivity.updateSaveState(this.activity, false);
            }
        }
        AppMethodBeat.o(25802);
    }
}
