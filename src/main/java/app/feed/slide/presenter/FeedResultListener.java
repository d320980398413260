/*
 * Receives fragment results and pauses or resumes the controller's video, depending on which
 * request key reported back.
 */
package app.feed.slide.presenter;

import android.os.Bundle;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class FeedResultListener implements androidx.fragment.app.FragmentResultListener {
    public final PlayPageController host;

    public FeedResultListener(PlayPageController dataCenterHolder) {
        this.host = dataCenterHolder;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        AppMethodBeat.i(31320);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "requestKey");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "result");
        // The hash comparison is only a pre-filter; equals confirms the exact key. An unknown key,
        // or one whose hash matches but whose text differs, does nothing.
        int hashCode = str.hashCode();
        if (hashCode != -1974044359) {
            if (hashCode == -512929575 && str.equals("feed_language")) {
                this.host.resumeVideo();
            }
        } else if (str.equals("recommend_user_dialog")) {
            // A missing status defaults to 0, which resumes the video; any non-zero status pauses
            // it.
            if (bundle.getInt("recommend_user_dialog_status", 0) == 0) {
                this.host.resumeVideo();
            } else {
                this.host.pauseVideo();
            }
        }
        AppMethodBeat.o(31320);
    }
}
