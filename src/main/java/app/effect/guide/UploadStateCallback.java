/*
 * Moves the manager into the post-upload phase whenever a share event arrives. It sets state 4 and
 * a zero count, and stores the current time as the upload date under the user's key. This starts
 * the 3-day wait that onVideoExposed checks.
 */
package app.effect.guide;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;
import app.cloudconfig.KvPrefs;
import app.video.upload.VideoUploadManager;

public final class UploadStateCallback extends VideoUploadManager.VideoUploadListenerAdapter {
    public final UploadGuideManager manager;

    public UploadStateCallback(UploadGuideManager uploadGuideManager) {
        this.manager = uploadGuideManager;
    }

    @Override
    public void onShare(String value) {
        AppMethodBeat.i(40926);
        this.manager.state = 4;
        this.manager.uploadCount = 0;
        this.manager.uploadDate = TraceHelper.currentTimeMillis();
        AppMethodBeat.i(40973);
        // The key comes from the manager's current userId, so a share made with an empty id is
        // stored as upload_date_ and never read back for any user.
        String key = this.manager.uploadDateKey(this.manager.userId);
        AppMethodBeat.o(40973);
        KvPrefs.putLong(key, this.manager.uploadDate);
        AppMethodBeat.o(40926);
    }
}
