/*
 * Recommendation callback that shows whatever list arrives on the ShareAndUploadActivity and
 * ignores errors. onSuccess hands the list to showRecommendations without checking the list or the
 * timestamp. onError only requires its argument to be non-null.
 */
package app.popup;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;
import com.alnevia.video.upload.effects.share.ShareAndUploadActivity;
import com.alnevia.video.upload.effects.share.ShareRecommendLoader;

import net.gardanex.NetworkException;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendLoaderCallback implements ShareRecommendLoader.RecommendCallback {
    public final ShareAndUploadActivity activity;

    public RecommendLoaderCallback(ShareAndUploadActivity shareAndUploadActivity) {
        this.activity = shareAndUploadActivity;
    }

    @Override // com.alnevia.video.upload.effects.share.ShareRecommendLoader.RecommendCallback
    public void onError(NetworkException networkException) {
        AppMethodBeat.i(34107);
        // The error is neither shown nor retried; nothing else happens after this check.
        Intrinsics.checkNotNullParameter(networkException, "e");
        AppMethodBeat.o(34107);
    }

    @Override // com.alnevia.video.upload.effects.share.ShareRecommendLoader.RecommendCallback
    public void onSuccess(List<VideoGarviRoBean> list, long j) {
        AppMethodBeat.i(34102);
        // The timestamp j is not used here.
        ShareAndUploadActivity.showRecommendations(this.activity, list);
        AppMethodBeat.o(34102);
    }
}
