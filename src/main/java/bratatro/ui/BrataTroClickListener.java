/*
 * Click handler that clears the sticker selection on the given fragment and then reports the click
 * to the analytics auto-track helper.
 */
package bratatro.ui;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.bratatro.BrataTroFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BrataTroClickListener implements View.OnClickListener {
    public final BrataTroFragment fragment;

    public BrataTroClickListener(BrataTroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BrataTroFragment fragment = this.fragment;
        int i = BrataTroFragment.UNSET_TYPE;
        AppMethodBeat.i(44896);
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // clearSelection runs on every click; the view argument is used only for tracking.
        fragment.clearSelection();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(44896);
    }
}
