package app.homepage.guide;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.AccountInfo;
import app.account.AccountManager2;
import app.status.PrefsHelper;

public final class UserLoginObserver implements Observer {
    public final UploadGuideManager owner;

    public UserLoginObserver(UploadGuideManager owner) {
        this.owner = owner;
    }

    /**
     * A non-null account takes the user id from AccountManager2 and reloads that user's upload state.
     * A null account resets the three counters to 0 and removes both stored keys. No stored key is
     * removed for uploadCount.
     */
    @Override
    public final void onChanged(Object data) {
        AccountInfo accountInfo = (AccountInfo) data;
        AppMethodBeat.i(49898);
        if (accountInfo != null) {
            AppMethodBeat.i(49842);
            String userId = AccountManager2.getInstance().getUserId();
            owner.userId = userId;
            owner.loadUploadState();
            AppMethodBeat.o(49842);
        } else {
            // Logged out: clear the user and the stored upload state
            AppMethodBeat.i(49845);
            owner.userId = "";
            AppMethodBeat.i(49884);
            owner.exposeVideoCount = 0;
            owner.videoUploadStatus = 0;
            owner.uploadCount = 0;
            PrefsHelper.remove("expose_video_count");
            PrefsHelper.remove("video_upload_status");
            AppMethodBeat.o(49884);
            AppMethodBeat.o(49845);
        }
        AppMethodBeat.o(49898);
    }
}
