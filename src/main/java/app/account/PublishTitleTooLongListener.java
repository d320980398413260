/*
 * Shared stateless listener that shows a long toast saying the publish title is too long whenever
 * a maximum-length input filter reports that its limit was reached.
 */
package app.account;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.MyAccountActivity;

import app.caption.edit.MaxLengthInputFilter;
import app.util.AppUtilsKt;

public final class PublishTitleTooLongListener implements MaxLengthInputFilter.MaxLengthListener {
    public static final PublishTitleTooLongListener INSTANCE = new PublishTitleTooLongListener();

    public PublishTitleTooLongListener() {
    }

    @Override
    public final void onMaxLengthReached() {
        AppMethodBeat.i(25816);
        AppUtilsKt.showToastLong(R.string.video_editing_publish_title_too_long_toast);
        AppMethodBeat.o(25816);
    }
}
