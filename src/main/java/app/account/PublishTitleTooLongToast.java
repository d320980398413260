/*
 * Listener singleton for TextLengthLimiter that shows the video-editing publish-title-too-long
 * toast each time the limiter reports that its limit was exceeded.
 */
package app.account;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.MyAccountActivity;

import app.caption.style.loader.v2.TextLengthLimiter;
import app.util.CoroutineUtils;

public final class PublishTitleTooLongToast implements TextLengthLimiter.OnLimitExceededListener {
    public static final PublishTitleTooLongToast INSTANCE = new PublishTitleTooLongToast();

    @Override
    public final void onLimitExceeded() {
        int defaultCode = MyAccountActivity.DEFAULT_CODE;
        AppMethodBeat.i(36087);
        // Shows the publish-title string resource, even though the class lives in the account
        // package alongside the account toasts.
        CoroutineUtils.showToast(R.string.video_editing_publish_title_too_long_toast);
        AppMethodBeat.o(36087);
    }
}
