/*
 * Shows the publish-title-too-long toast each time it is notified. The single stateless INSTANCE
 * serves every caller.
 */
package app.video.upload;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.VideoPublishActivity;

import app.caption.style.loader.TitleLimitListener;
import app.util.CoroutineUtils;

public final class PublishTitleTooLongListener implements TitleLimitListener {

    public static final PublishTitleTooLongListener INSTANCE = new PublishTitleTooLongListener();

    @Override
    public final void onTitleTooLong() {
        int i = VideoPublishActivity.topicColor;
        AppMethodBeat.i(46680);
        CoroutineUtils.showToastRes(R.string.video_editing_publish_title_too_long_toast);
        AppMethodBeat.o(46680);
    }
}
