/*
 * Receives the result of a login check and, on success, asks the held edit fragment to start
 * publishing. Failure only logs the account type at level 6 under the VideoImageCombineEdit tag,
 * and does not publish. On success, startPublish runs at once on the calling thread. On two old
 * API levels it is instead posted to the main handler with a delay.
 */
package app.collage.list;

import android.os.Build;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditFragment;

import app.account.AccountInfo;
import app.account.login.LoginListener;
import app.trace.util.TraceHelper;
import app.util.MainHandler;

import miui.common.log.LogRecorder;

public final class AccountCheckCallback implements LoginListener {

    /**
     * Fragment that receives startPublish. It is set once in the constructor and is also read from
     * the delayed runnable.
     */
    public final VideoGarviRoEditFragment fragment;

    public AccountCheckCallback(VideoGarviRoEditFragment videoGarviRoEditFragment) {
        this.fragment = videoGarviRoEditFragment;
    }

    @Override
    public void onFailure(int i2) {
        // the helper opens trace section 36570 and appends the account type to the message
        LogRecorder.d(6, "VideoImageCombineEdit",
                TraceHelper.concatWithTrace(36570, "VideoGarviRoEditFragment->checkLoginWithUploadVideo->onError->accountType=",
                        i2));
        AppMethodBeat.o(36570);
    }

    @Override
    public void onSuccess(int i2, AccountInfo accountInfo) {
        AppMethodBeat.i(36566);
        // A null accountInfo throws here, before any publishing. The value is not otherwise used
        // in this method.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountInfo, "accountInfo");
        // on API 21 and 22 publishing starts after a one second delay
        if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
            // The runnable reads the fragment through the outer instance when it runs, one second
            // after posting, not at the moment it is posted.
            MainHandler.postDelayed(new Runnable() {

                @Override // java.lang.Runnable
                public final void run() {
                    AppMethodBeat.i(36521);
                    VideoGarviRoEditFragment videoGarviRoEditFragment = AccountCheckCallback.this.fragment;
                    int marker = VideoGarviRoEditFragment.ACCESS_MARKER;
                    AppMethodBeat.i(36926);
                    videoGarviRoEditFragment.startPublish();
                    AppMethodBeat.o(36926);
                    AppMethodBeat.o(36521);
                }
            }, 1000L);
        } else {
            // On every other API level, startPublish is called directly on the thread that
            // delivered onSuccess.
            VideoGarviRoEditFragment videoGarviRoEditFragment = this.fragment;
            int marker = VideoGarviRoEditFragment.ACCESS_MARKER;
            AppMethodBeat.i(36926);
            videoGarviRoEditFragment.startPublish();
            AppMethodBeat.o(36926);
        }
        // This exit marker closes the section opened at entry for both branches. In the delayed
        // branch it runs before publishing has started.
        AppMethodBeat.o(36566);
    }
}
