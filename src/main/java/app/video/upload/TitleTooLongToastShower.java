/*
 * Shared listener with no state that shows a short toast saying the video title is too long. It
 * fires whenever the max-length input filter reports that its limit was reached.
 */
package app.video.upload;

import app.util.AppUtilsKt;
import app.caption.edit.MaxLengthInputFilter.MaxLengthListener;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class TitleTooLongToastShower implements MaxLengthListener {
    /**
     * Because the listener has no state, one instance can serve every filter that uses it.
     */
    public static final TitleTooLongToastShower INSTANCE;

    static {
        AppMethodBeat.i(37396);
        INSTANCE = new TitleTooLongToastShower();
        AppMethodBeat.o(37396);
    }

    @Override // app.caption.edit.MaxLengthInputFilter.MaxLengthListener
    public final void onMaxLengthReached() {
        AppMethodBeat.i(37388);
        AppUtilsKt.showShortToastRes(R.string.video_editing_publish_title_too_long_toast);
        AppMethodBeat.o(37388);
    }
}
