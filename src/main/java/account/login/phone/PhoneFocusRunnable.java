/*
 * When run, gives focus to the phone-number field and then opens the soft keyboard on it.
 */
package account.login.phone;

import android.widget.EditText;

import app.util2.CommonUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$id;
import com.alnevia.account.login.PhoneActivity;

public final class PhoneFocusRunnable implements Runnable {
    public final PhoneActivity activity;

    public PhoneFocusRunnable(PhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PhoneActivity activity = this.activity;
        AppMethodBeat.i(51211);
        int phoneNum = R$id.phone_num;
        ((EditText) activity.findCachedView(phoneNum)).requestFocus();
        CommonUtils.showKeyboard(activity, (EditText) activity.findCachedView(phoneNum));
        AppMethodBeat.o(51211);
    }
}
