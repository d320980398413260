/*
 * Runs when the draft window is dismissed and uses a shared flag to pick between two paths. When
 * the flag is set, it reopens the in-creation draft on either the upload page or the record page,
 * and then reports "confirm". When the flag is not set, it saves the draft and its cover on the IO
 * coroutine scope, and then reports "cancel". Both paths report through
 * DraftReporter.clickDraftWindow with the channel "feed_window".
 */
package app.video.draft;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.draft.data.InCreationDraftData;
import com.alnevia.video.draft.data.RecordVideoData;
import com.alnevia.video.upload.base.BaseIntentData;

import app.download.task.AppUtils;
import app.feed.callback.DismissListener;
import app.util.AppUtilsKt;
import app.coroutine.CoroutineProvider;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Collection;

public final class DraftDismissHandler implements DismissListener {
    public final Bitmap cover;
    public final Ref.BooleanRef dismissFlag;
    public final InCreationDraftData draftData;
    public final FragmentActivity activity;

    public DraftDismissHandler(Ref.BooleanRef flagRef, Bitmap bitmap, FragmentActivity fragmentActivity, InCreationDraftData data, String source) {
        this.dismissFlag = flagRef;
        this.cover = bitmap;
        this.activity = fragmentActivity;
        this.draftData = data;
    }

    @Override
    public void onDismiss() {
        AppMethodBeat.i(33968);
        // The flag is read only at dismiss time, so whatever set it last before this call decides
        // the path.
        if (this.dismissFlag.element) {
            FragmentActivity fragmentActivity = this.activity;
            InCreationDraftData data = this.draftData;
            AppMethodBeat.i(36702);
            // A null activity or null data throws here, before any page is opened.
            Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
            Intrinsics.checkNotNullParameter(data, "data");
            Collection videoList = data.getList();
            // When the video list is null or empty, no page opens, but "confirm" is still reported
            // below.
            if (!(videoList == null || videoList.isEmpty())) {
                // The record page is chosen only when lastPage is 0 and the record type is 0 or 2;
                // for example, lastPage 0 with record type 1 goes to the upload page with shot
                // type 1.
                if (data.getLastPage() != 0 || !(data.getRecordType() == 0 || data.getRecordType() == 2)) {
                    BaseIntentData intentData = BaseIntentData.CREATOR.create();
                    // The list is copied into a new ArrayList, so the intent data does not share
                    // the draft's list object.
                    intentData.setMVideoList(new ArrayList<>(data.getList()));
                    intentData.setMDuetData(data.getDuetData());
                    intentData.setMValnoLio(data.getValnoLio());
                    // The video type is inverted to a flag: a draft video type of 0 gives 1, and
                    // any other value gives 0.
                    int videoType = data.getVideoType() != 0 ? 0 : 1;
                    // record type 1 -> shot type 1, record type 2 -> shot type 3, anything else -> shot type 2
                    int recordType = data.getRecordType();
                    int shotType;
                    if (recordType == 1) {
                        shotType = 1;
                    } else if (recordType == 2) {
                        shotType = 3;
                    } else {
                        shotType = 2;
                    }
                    intentData.setMShotType(shotType);
                    AppUtils.startUploadPage(intentData, 1, true, 1, videoType, 0L);
                } else {
                    RecordVideoData recordVideoData = new RecordVideoData();
                    recordVideoData.setVideoList(data.getList());
                    recordVideoData.setDuetData(data.getDuetData());
                    recordVideoData.setValnoLio(data.getValnoLio());
                    AppUtils.startRecordPage(fragmentActivity, recordVideoData);
                }
                AppMethodBeat.o(36702);
            } else {
                AppMethodBeat.o(36702);
            }
            DraftReporter.clickDraftWindow("feed_window", "confirm");
        } else {
            InCreationDraftData data = this.draftData;
            Bitmap bitmap = this.cover;
            AppMethodBeat.i(36705);
            Intrinsics.checkNotNullParameter(data, "data");
            // The save runs on the IO scope, so the cancel report below fires without waiting for
            // the save to finish.
            AppUtilsKt.launchSafely(CoroutineProvider.getIoScope(), null, null, new SaveCreationToDraft(bitmap, data, null), 3);
            AppMethodBeat.o(36705);
            DraftReporter.clickDraftWindow("feed_window", "cancel");
        }
        AppMethodBeat.o(33968);
    }
}
