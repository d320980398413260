/*
 * Singleton error consumer that logs any throwable it receives under the PrivateSettingHelper tag.
 * The user sees nothing from this path; the error toast comes from PrivacyResultConsumer instead.
 */
package app.privacy.items;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

import io.reactivex.functions.Consumer;

public final class PrivacyErrorConsumer implements Consumer {
    public final static PrivacyErrorConsumer INSTANCE = new PrivacyErrorConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        PrivateSettingSingleton privateSettingSingleton = PrivateSettingSingleton.INSTANCE;
        AppMethodBeat.i(41285);
        LogRecorder.e(6, "PrivateSettingHelper", "changeVideoVisible error", error);
        AppMethodBeat.o(41285);
    }
}
