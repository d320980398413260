/*
 * Listener singleton for TextLengthLimiter that shows the nickname-too-long toast each time the
 * limiter reports that its limit was exceeded.
 */
package app.account;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.MyAccountActivity;

import app.caption.style.loader.v2.TextLengthLimiter;
import app.util.CoroutineUtils;

public final class NicknameTooLongToast implements TextLengthLimiter.OnLimitExceededListener {
    public static final NicknameTooLongToast INSTANCE = new NicknameTooLongToast();

    @Override
    public final void onLimitExceeded() {
        int defaultCode = MyAccountActivity.DEFAULT_CODE;
        // Trace id 36093 is opened here and closed after the toast call.
        AppMethodBeat.i(36093);
        CoroutineUtils.showToast(R.string.nickname_too_long_toast);
        AppMethodBeat.o(36093);
    }
}
