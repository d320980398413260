/*
 * Applies new commercial data on the publish screen. The data is stored in the activity's
 * mBaseIntentData, and then refreshCommercialView is called, so the refresh reads the new value.
 */
package app.video.upload;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.commercial.CommercialData;
import com.alnevia.video.upload.VideoPublishActivity;
import com.alnevia.video.upload.base.BaseIntentData;

import kotlin.jvm.internal.Intrinsics;

public final class CommercialDataObserver implements Observer<CommercialData> {
    public final VideoPublishActivity activity;

    public CommercialDataObserver(VideoPublishActivity videoPublishActivity) {
        this.activity = videoPublishActivity;
    }

    @Override
    public void onChanged(CommercialData commercialData) {
        VideoPublishActivity videoPublishActivity = this.activity;
        AppMethodBeat.i(46685);
        Intrinsics.checkNotNullParameter(videoPublishActivity, "this$0");
        BaseIntentData baseIntentData = videoPublishActivity.mBaseIntentData;
        // An uninitialized mBaseIntentData throws UninitializedPropertyAccessException before
        // anything is stored, and the trace section is left open.
        if (baseIntentData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBaseIntentData");
            throw null;
        } else {
            baseIntentData.setMCommercialData(commercialData);
            videoPublishActivity.refreshCommercialView();
            AppMethodBeat.o(46685);
        }
    }
}
