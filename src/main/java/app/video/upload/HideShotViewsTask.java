/*
 * When run, hides the ShotTypeView's hint view and hint image. Either may be null and is then
 * skipped.
 */
package app.video.upload;

import android.view.View;
import android.widget.ImageView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.ShotTypeView;

import kotlin.jvm.internal.Intrinsics;

public final class HideShotViewsTask implements Runnable {

    public final ShotTypeView shotTypeView;

    public HideShotViewsTask(ShotTypeView shotTypeView) {
        this.shotTypeView = shotTypeView;
    }

    @Override
    public final void run() {
        ShotTypeView shotTypeView = this.shotTypeView;
        int i = ShotTypeView.tagId;
        AppMethodBeat.i(47071);
        Intrinsics.checkNotNullParameter(shotTypeView, "this$0");
        View view = shotTypeView.hintView;
        if (view != null) {
            // 8 is View.GONE, so the hint also gives up its layout space instead of only turning
            // invisible.
            view.setVisibility(8);
        }
        ImageView imageView = shotTypeView.hintImage;
        if (imageView != null) {
            imageView.setVisibility(8);
        }
        AppMethodBeat.o(47071);
    }
}
