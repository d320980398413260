/*
 * Keeps the upload guide manager in step with account changes. A non-null AccountInfo reloads
 * userId and that user's stored upload state. A null value resets the manager's counters and state
 * to zero and removes the shared exposure and upload-status keys. The manager registers this
 * observer itself and receives its writes straight into its public fields.
 */
package app.effect.guide;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.AccountInfo;
import app.account.AccountManager2;
import app.cloudconfig.KvPrefs;
import app.trace.util.TraceHelper;

public final class AccountObserver<T> implements Observer {
    public final UploadGuideManager manager;

    public AccountObserver(UploadGuideManager uploadGuideManager) {
        this.manager = uploadGuideManager;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(40920);
        // Any value other than AccountInfo or null would throw ClassCastException here.
        AccountInfo accountInfo = (AccountInfo) obj;
        AppMethodBeat.i(40922);
        if (accountInfo != null) {
            UploadGuideManager manager = this.manager;
            AppMethodBeat.i(40954);
            AppMethodBeat.i(40914);
            manager.userId = TraceHelper.getPageString(AccountManager2.getInstance(), "AccountManager2.getInstance()",
                    "AccountManager2.getInstance().getUserId()");
            // Must run after userId is set, because refreshUploadState builds its preference keys
            // from it and skips all work for an empty id.
            manager.refreshUploadState();
            AppMethodBeat.o(40914);
            AppMethodBeat.o(40954);
        } else {
            UploadGuideManager manager = this.manager;
            AppMethodBeat.i(40957);
            AppMethodBeat.i(40917);
            manager.userId = "";
            AppMethodBeat.i(40934);
            manager.videoCount = 0;
            manager.uploadCount = 0;
            manager.state = 0;
            KvPrefs.remove("expose_video_count");
            KvPrefs.remove("video_upload_status");
            AppMethodBeat.o(40934);
            AppMethodBeat.o(40917);
            AppMethodBeat.o(40957);
        }
        AppMethodBeat.o(40922);
        AppMethodBeat.o(40920);
    }
}
