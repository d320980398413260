/*
 * Shared listener that shows a long toast with the nickname-too-long message each time the
 * max-length input filter it is registered with reports that its limit was reached.
 */
package app.account;

import app.caption.edit.MaxLengthInputFilter;
import app.util.AppUtilsKt;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class NicknameTooLongTip implements MaxLengthInputFilter.MaxLengthListener {
    public static final NicknameTooLongTip INSTANCE = new NicknameTooLongTip();

    @Override
    public final void onMaxLengthReached() {
        AppMethodBeat.i(25820);
        AppUtilsKt.showToastLong(R.string.nickname_too_long_toast);
        AppMethodBeat.o(25820);
    }
}
