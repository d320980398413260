/*
 * Shared RxJava consumer of result codes that shows a short error toast for anything but 0, the
 * code VisibleStatusMapper returns on success.
 */
package f.a.m1.privacysetting.ui;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

public final class VisibleStatusErrorConsumer<T> implements Consumer {
    public static final VisibleStatusErrorConsumer INSTANCE;

    static {
        AppMethodBeat.i(32411);
        INSTANCE = new VisibleStatusErrorConsumer<>();
        AppMethodBeat.o(32411);
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(32403);
        Integer num = (Integer) obj;
        AppMethodBeat.i(32406);
        // A null value also triggers the toast; only an Integer equal to 0 stays silent.
        if (num == null || num.intValue() != 0) {
            AppUtilsKt.showShortToastRes(R.string.private_setting_error_msg);
        }
        AppMethodBeat.o(32406);
        AppMethodBeat.o(32403);
    }
}
