/*
 * Holds the arguments for a profile jump and replays them into CommonUtils.jumpToProfile once the
 * download-ad manager reports completion. The docId, channel, position and source are fixed at
 * construction, while the item view's host context, news item and jump extras are read only when
 * onComplete runs.
 */
package app.norteria;

import androidx.fragment.app.FragmentActivity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.VideoPagerItemView;

import app.ad.slide.DownloadAdManager;
import app.util2.CommonUtils;

public final class ProfileJumpAction implements DownloadAdManager.Callback {
    public final VideoPagerItemView pagerItemView;
    public final String docId;
    public final String channelId;
    public final int position;
    public final String source;

    public ProfileJumpAction(VideoPagerItemView videoPagerItemView, String docId, String channelId, int position, String source) {
        this.pagerItemView = videoPagerItemView;
        this.docId = docId;
        this.channelId = channelId;
        this.position = position;
        this.source = source;
    }

    @Override
    public final void onComplete() {
        VideoPagerItemView itemView = this.pagerItemView;
        String docId = this.docId;
        String channelId = this.channelId;
        int position = this.position;
        String source = this.source;
        AppMethodBeat.i(27888);
        // The host context must be a FragmentActivity, or the cast throws ClassCastException
        // before any jump happens.
        CommonUtils.jumpToProfile((FragmentActivity) itemView.hostContext, itemView.newsItem, docId, channelId, position, source, itemView.jumpExtras);
        AppMethodBeat.o(27888);
    }
}
