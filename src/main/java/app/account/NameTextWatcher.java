/*
 * Tracks edits to the account id field. While typing, it shows the current length against 16, such
 * as "7/16". After each edit it stores the trimmed text on the activity and sets emailChanged and
 * the save state from a comparison with the original id.
 */
package app.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.MyAccountActivity;

public class NameTextWatcher implements TextWatcher {
    public final MyAccountActivity activity;

    public NameTextWatcher(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        AppMethodBeat.i(25587);
        // Length counts untrimmed text, so leading or trailing spaces show in the counter but not
        // in newId.
        this.activity.idLengthTv.setText(new StringBuilder().append(this.activity.idInput.getText().toString().length()).append("/").append(16));
        AppMethodBeat.o(25587);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        AppMethodBeat.i(25591);
        this.activity.newId = this.activity.idInput.getText().toString().trim();
        // A matching id clears emailChanged but leaves save enabled when hasUnsavedChanges finds
        // another pending edit.
        if (!TextUtils.equals(this.activity.originalId, this.activity.newId)) {
            this.activity.emailChanged = true;
            MyAccountActivity myAccountActivity = this.activity;
            MyAccountActivity.updateSaveState(myAccountActivity, true);
        } else {
            this.activity.emailChanged = false;
            if (!MyAccountActivity.hasUnsavedChanges(this.activity)) {
                MyAccountActivity.updateSaveState(this.activity, false);
            }
        }
        AppMethodBeat.o(25591);
    }
}
