/*
 * Handles the upload-original-quality switch in the video settings dialog. Turning it on may first
 * show a reminder toast and report an "imp_original_toast" event. In both directions it then
 * clears the first-set flag, stores the new switch state in the video preferences and passes the
 * change to the dialog's callback, if one is set. The reminder needs an account whose creator type
 * contains "UGC" and a first-set flag that is still true. Because every change clears that flag, a
 * later change reads false and skips the reminder unless the flag is set true elsewhere.
 */
package app.settings.personality;

import android.widget.CompoundButton;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.settings.VideoSettingsDialog;

import app.video.upload.StatsReporter;
import app.trace.util.TracedHelpers;
import app.util.CoroutineUtils;
import app.account.AccountInfo;
import app.account.AccountManager2;
import video.prefs.VideoPrefsHolder;
import app.report.ReportRequest;
import app.report.SensorsDataWrapper;

import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class UploadOriginalSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final VideoSettingsDialog dialog;

    public UploadOriginalSwitchListener(VideoSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        VideoSettingsDialog videoSettingsDialog = this.dialog;
        AppMethodBeat.i(41276);
        Intrinsics.checkNotNullParameter(videoSettingsDialog, "this$0");
        if (isChecked) {
            AppMethodBeat.i(41259);
            AccountInfo accountInfo = AccountManager2.getInstance().account;
            // showRemind starts true and is cleared by any failed check: no account, a creator
            // type without "UGC", or a first-set flag already false. Example: creator type "UGC_X"
            // with no stored flag reads the default true, so the reminder stays on.
            boolean showRemind = true;
            boolean isUgcAccount = false;
            if (accountInfo != null) {
                AppMethodBeat.i(36459);
                String accountType = accountInfo.creatorType;
                // A null creator type counts as not matching rather than failing.
                isUgcAccount = accountType != null && accountType.contains("UGC");
                AppMethodBeat.o(36459);
            }
            if (isUgcAccount) {
                VideoPrefsHolder videoPrefsHolder = VideoPrefsHolder.INSTANCE;
                Objects.requireNonNull(videoPrefsHolder);
                AppMethodBeat.i(47200);
                // A missing key defaults to true, so a user who has never changed the switch
                // counts as setting it for the first time.
                boolean firstSet = videoPrefsHolder.getPrefs().getBoolean("first_set_upload_original", true);
                AppMethodBeat.o(47200);
                if (!firstSet) {
                    showRemind = false;
                }
            } else {
                showRemind = false;
            }
            AppMethodBeat.o(41259);
            if (showRemind) {
                CoroutineUtils.showToastRes(R.string.upload_original_quality_video_remind);
                StatsReporter statsReporter = StatsReporter.INSTANCE;
                Objects.requireNonNull(statsReporter);
                AppMethodBeat.i(47225);
                AppMethodBeat.i(35036);
                HashMap hashMap = new HashMap();
                AppMethodBeat.o(35036);
                AppMethodBeat.i(35051);
                boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
                AppMethodBeat.o(35051);
                AppMethodBeat.i(35087);
                // The event carries an empty property map, and the wrapper's current reportEnabled
                // value is passed into the request.
                ReportRequest reportRequest = new ReportRequest("imp_original_toast", hashMap, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
                reportRequest.silent = false;
                TracedHelpers.finishReport(35087, reportRequest, 47225);
            }
        }
        VideoPrefsHolder videoPrefsHolder2 = VideoPrefsHolder.INSTANCE;
        Objects.requireNonNull(videoPrefsHolder2);
        AppMethodBeat.i(47195);
        // This is written after the reminder check and also when the switch is turned off, so any
        // change counts as the first set.
        videoPrefsHolder2.getPrefs().putBoolean("first_set_upload_original", false);
        AppMethodBeat.o(47195);
        AppMethodBeat.i(47188);
        videoPrefsHolder2.getPrefs().putBoolean("upload_original_video", isChecked);
        AppMethodBeat.o(47188);
        // The callback receives the new state and the dialog. With no callback, only the
        // preferences change.
        PersonalityCallback personalityCallback = videoSettingsDialog.getListener();
        if (personalityCallback != null) {
            personalityCallback.onChanged(isChecked, videoSettingsDialog);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
        AppMethodBeat.o(41276);
    }
}
