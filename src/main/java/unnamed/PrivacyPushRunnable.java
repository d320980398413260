/*
 * When run, applies a privacy setting change on a PrivacyActivity using the stored key string and
 * flag. Both modes call applySettingChange with the key, false, the flag and false. Mode 1 then
 * starts login from that activity with the "push_switch" source. The runnable holds its arguments
 * in final fields, so a single instance repeats the same change on every run.
 */
package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.PrivacyActivity;

import app.account.AccountManager2;

public final class PrivacyPushRunnable implements Runnable {
    // Selects which of the merged tasks this instance runs.
    public final int mode;
    public final Object target;
    /**
     * Must be a String, because run casts it to the setting key.
     */
    public final Object extra;
    public final boolean flag;

    public PrivacyPushRunnable(int i, Object obj, Object extraObj, boolean z) {
        this.mode = i;
        this.target = obj;
        this.extra = extraObj;
        this.flag = z;
    }

    @Override
    public final void run() {
        int i = this.mode;
        if (i == 0) {
            AppMethodBeat.i(46020);
            PrivacyActivity privacyActivity = (PrivacyActivity) this.target;
            String str = (String) this.extra;
            boolean z = this.flag;
            int index = PrivacyActivity.DEFAULT_INDEX;
            AppMethodBeat.i(45995);
            privacyActivity.applySettingChange(str, false, z, false);
            AppMethodBeat.o(45995);
            AppMethodBeat.o(46020);
        } else if (i == 1) {
            AppMethodBeat.i(45379);
            PrivacyActivity privacyActivity2 = (PrivacyActivity) this.target;
            String str2 = (String) this.extra;
            boolean z2 = this.flag;
            int index = PrivacyActivity.DEFAULT_INDEX;
            AppMethodBeat.i(45995);
            privacyActivity2.applySettingChange(str2, false, z2, false);
            AppMethodBeat.o(45995);
            // Login starts only after applySettingChange returns, with the activity as the
            // context.
            AccountManager2.startLogin((PrivacyActivity) this.target, "push_switch", null);
            AppMethodBeat.o(45379);
        } else {
            // Any mode other than 0 or 1 raises a NullPointerException.
            throw null;
        }
    }
}
