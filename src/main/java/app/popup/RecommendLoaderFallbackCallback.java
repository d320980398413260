/*
 * Recommendation callback that shows a usable result, or else asks the activity to load
 * recommendations again. An error, an expired timestamp, or a null or empty list each lead to
 * loadRecommendations. Only a non-expired, non-empty list reaches showRecommendations.
 */
package app.popup;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;
import com.alnevia.video.upload.effects.share.ShareAndUploadActivity;
import com.alnevia.video.upload.effects.share.ShareRecommendLoader;

import net.gardanex.NetworkException;

import app.util.AppUtilsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendLoaderFallbackCallback implements ShareRecommendLoader.RecommendCallback {
    public final ShareAndUploadActivity activity;

    public RecommendLoaderFallbackCallback(ShareAndUploadActivity shareAndUploadActivity) {
        this.activity = shareAndUploadActivity;
    }

    @Override // com.alnevia.video.upload.effects.share.ShareRecommendLoader.RecommendCallback
    public void onError(NetworkException networkException) {
        AppMethodBeat.i(34135);
        Intrinsics.checkNotNullParameter(networkException, "e");
        ShareAndUploadActivity.loadRecommendations(this.activity);
        AppMethodBeat.o(34135);
    }

    @Override // com.alnevia.video.upload.effects.share.ShareRecommendLoader.RecommendCallback
    public void onSuccess(List<VideoGarviRoBean> list, long j) {
        AppMethodBeat.i(34132);
        // AppUtilsKt.isExpired checks j first. Even with a fresh timestamp, an empty list triggers
        // loadRecommendations rather than showing nothing.
        if (AppUtilsKt.isExpired(j) || list == null || list.isEmpty()) {
            ShareAndUploadActivity.loadRecommendations(this.activity);
        } else {
            ShareAndUploadActivity.showRecommendations(this.activity, list);
        }
        AppMethodBeat.o(34132);
    }
}
