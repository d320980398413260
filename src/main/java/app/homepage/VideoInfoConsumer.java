/*
 * Rx consumer for a picked video. A valid one opens the editor, after a login request if needed.
 * An invalid or missing one shows UnsupportedVideoFragment with a reason code. onVideoPicked runs
 * on both paths, after the editor start, login request or dialog.
 */
package app.homepage;

import android.text.TextUtils;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.minezo.player.video.scan.VideoInfo;
import com.alnevia.homepage.HomePageActivity;
import com.alnevia.video.upload.UnsupportedVideoFragment;

import app.account.AccountManager2;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class VideoInfoConsumer implements Consumer {
    public final HomePageActivity activity;

    public VideoInfoConsumer(HomePageActivity homePageActivity) {
        this.activity = homePageActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object o) {
        HomePageActivity homePageActivity = this.activity;
        VideoInfo videoInfo = (VideoInfo) o;
        Objects.requireNonNull(homePageActivity);
        AppMethodBeat.i(35909);
        // VideoInfo.isValid judges validity using the activity's content resolver; a null video
        // counts as invalid.
        if (videoInfo != null && videoInfo.isValid(homePageActivity.getContentResolver())) {
            AppMethodBeat.i(35518);
            AccountManager2 userSession = AccountManager2.getInstance();
            if (userSession.isLoggedIn()) {
                homePageActivity.startVideoEdit(videoInfo, homePageActivity.editSource, 250L);
            } else {
                // When logged out, the video goes to VideoLoginCallback together with the
                // activity, and login is requested with the "edit_video" source.
                userSession.login(homePageActivity, "edit_video", homePageActivity.getString(R.string.login_desc_music),
                        new VideoLoginCallback(homePageActivity, videoInfo));
            }
            homePageActivity.onVideoPicked();
            AppMethodBeat.o(35518);
        } else {
            AppMethodBeat.i(35512);
            // reason code shown by UnsupportedVideoFragment: 4 too short, 3 too long, 1 too large
            int reason = 0;
            // The checks run in order and the first match wins. Duration 2500 gives 4, and 70000
            // gives 3. Duration 30000 with fileSize 400000000 gives 1, since 314572800 is 300 ×
            // 1024 × 1024. A null video or an empty file name leaves 0.
            if (videoInfo != null && !TextUtils.isEmpty(videoInfo.fileName)) {
                long duration = videoInfo.duration;
                if (duration < 3000L) {
                    reason = 4;
                } else if (duration > 60000L) {
                    reason = 3;
                } else if (videoInfo.fileSize > 314572800L) {
                    reason = 1;
                }
            }
            UnsupportedVideoFragment fragment = new UnsupportedVideoFragment();
            fragment.reason = reason;
            // The dialog is shown before onVideoPicked runs.
            fragment.showDialog(homePageActivity.getSupportFragmentManager(), "BaseDialogFragment");
            AppMethodBeat.o(35512);
            homePageActivity.onVideoPicked();
        }
        AppMethodBeat.o(35909);
    }
}
