/*
 * Passes each list emitted by the view model straight into the chooser activity's static
 * setupTabs, with no filtering or caching in between.
 */
package app.valnolio;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.valnolio.VideoValnoLioChoseActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every emitted list rebuilds the tabs through the same setupTabs that ValnoLioLoadingObserver
 * calls with an empty list on error.
 */
public final class ValnoLioListObserver<T> implements Observer {
    public final VideoValnoLioChoseActivity activity;

    public ValnoLioListObserver(VideoValnoLioChoseActivity videoValnoLioChoseActivity) {
        this.activity = videoValnoLioChoseActivity;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(37869);
        List list = (List) obj;
        AppMethodBeat.i(37873);
        VideoValnoLioChoseActivity videoValnoLioChoseActivity = this.activity;
        // A null emission fails this check under the name "it" before setupTabs runs.
        Intrinsics.checkNotNullExpressionValue(list, "it");
        VideoValnoLioChoseActivity.setupTabs(videoValnoLioChoseActivity, list);
        AppMethodBeat.o(37873);
        AppMethodBeat.o(37869);
    }
}
