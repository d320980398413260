/*
 * Rx error consumer singleton that logs a failed unread-count load, with the throwable, under the
 * HomePageActivity tag at level 6, Android's error priority. It does not retry or tell the user.
 */
package app.homepage;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.HomePageActivity;

import io.reactivex.functions.Consumer;

import miui.common.log.LogRecorder;

public final class UnreadCountErrorConsumer implements Consumer {
    public static final UnreadCountErrorConsumer INSTANCE = new UnreadCountErrorConsumer();

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object o) {
        Throwable th = (Throwable) o;
        int i = HomePageActivity.TAB_INDEX;
        AppMethodBeat.i(35811);
        LogRecorder.e(6, "HomePageActivity", "load unread count error", th);
        AppMethodBeat.o(35811);
    }
}
