/*
 * Listener singleton for TextLengthLimiter that shows the account-ID-too-long toast each time the
 * limiter reports that its limit was exceeded.
 */
package app.account;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.MyAccountActivity;

import app.caption.style.loader.v2.TextLengthLimiter;
import app.util.CoroutineUtils;

public final class AccountIdTooLongToast implements TextLengthLimiter.OnLimitExceededListener {
    public static final AccountIdTooLongToast INSTANCE = new AccountIdTooLongToast();

    @Override
    public final void onLimitExceeded() {
        int defaultCode = MyAccountActivity.DEFAULT_CODE;
        // The AppMethodBeat enter and exit markers share id 36098, and each i call must be matched
        // by an o before the method returns.
        AppMethodBeat.i(36098);
        CoroutineUtils.showToast(R.string.account_id_too_long);
        AppMethodBeat.o(36098);
    }
}
