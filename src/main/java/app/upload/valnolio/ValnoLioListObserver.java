/*
 * Rebuilds the choose activity's tabs whenever the view model publishes a new list. Each non-null
 * list is passed unchanged to updateTabs.
 */
package app.upload.valnolio;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.valnolio.VideoValnoLioChoseActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ValnoLioListObserver implements Observer<List> {
    public final VideoValnoLioChoseActivity owner;

    public ValnoLioListObserver(VideoValnoLioChoseActivity videoValnoLioChoseActivity) {
        this.owner = videoValnoLioChoseActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(List list) {
        VideoValnoLioChoseActivity videoValnoLioChoseActivity = this.owner;
        int i = VideoValnoLioChoseActivity.NO_VALUE;
        AppMethodBeat.i(46760);
        Intrinsics.checkNotNullParameter(videoValnoLioChoseActivity, "this$0");
        // A null list fails this Kotlin check and throws before updateTabs runs, so only non-null
        // lists reach the tabs.
        Intrinsics.checkNotNullExpressionValue(list, "it");
        videoValnoLioChoseActivity.updateTabs(list);
        AppMethodBeat.o(46760);
    }
}
