/*
 * Handles two clicks on a ShareAndUploadActivity. Mode 0 runs back navigation and then reports
 * "back". In mode 1, an empty exportPath passes a PublicDownloadLauncher to
 * SoLoader.installIfNeeded; otherwise the activity's onDismiss runs. Mode 1 then reports
 * "livephotos". Both modes end with the Sensors Data click track.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.share.ShareAndUploadActivity;

import app.download.share.PublicDownloadLauncher;
import app.veltatix.sosplit.SoLoader;

import java.util.Objects;

public final class ShareActivityClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers this instance runs.
    public final int mode;
    public final Object target;

    public ShareActivityClickListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        if (i == 0) {
            AppMethodBeat.i(34149);
            ((ShareAndUploadActivity) this.target).onBackPressed();
            ShareAndUploadActivity.reportClick((ShareAndUploadActivity) this.target, "back");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(34149);
        } else if (i == 1) {
            AppMethodBeat.i(34122);
            ShareAndUploadActivity shareAndUploadActivity = (ShareAndUploadActivity) this.target;
            int index = ShareAndUploadActivity.initialIndex;
            AppMethodBeat.i(34280);
            Objects.requireNonNull(shareAndUploadActivity);
            AppMethodBeat.i(34198);
            // TextUtils.isEmpty treats null and "" alike, so both take the install branch.
            if (TextUtils.isEmpty(shareAndUploadActivity.exportPath)) {
                String settingText = shareAndUploadActivity.getString(R.string.setting);
                AppMethodBeat.i(29288);
                // The activity is passed twice to the launcher, with the localized setting string
                // as the last argument.
                SoLoader.installIfNeeded(shareAndUploadActivity, new PublicDownloadLauncher(shareAndUploadActivity, shareAndUploadActivity, "", false, false, true, settingText));
                AppMethodBeat.o(29288);
            } else {
                shareAndUploadActivity.onDismiss();
            }
            AppMethodBeat.o(34198);
            AppMethodBeat.o(34280);
            // The "livephotos" report is sent on both branches, after installIfNeeded or onDismiss
            // has returned.
            ShareAndUploadActivity.reportClick((ShareAndUploadActivity) this.target, "livephotos");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(34122);
        } else {
            // Any mode other than 0 or 1 raises a NullPointerException.
            throw null;
        }
    }
}
