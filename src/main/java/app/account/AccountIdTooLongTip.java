/*
 * Shared listener that shows a long toast with the account-ID-too-long message each time the
 * max-length input filter it is registered with reports that its limit was reached.
 */
package app.account;

import app.caption.edit.MaxLengthInputFilter;
import app.util.AppUtilsKt;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class AccountIdTooLongTip implements MaxLengthInputFilter.MaxLengthListener {
    public static final AccountIdTooLongTip INSTANCE = new AccountIdTooLongTip();

    @Override
    public final void onMaxLengthReached() {
        AppMethodBeat.i(25824);
        AppUtilsKt.showToastLong(R.string.account_id_too_long);
        AppMethodBeat.o(25824);
    }
}
