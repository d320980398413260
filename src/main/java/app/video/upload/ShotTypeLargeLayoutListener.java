/*
 * Once the text view has been laid out, scrolls the shot type view to an offset of 164 dp and
 * highlights it, then detaches itself so this happens a single time.
 */
package app.video.upload;

import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.common.util.DisplayUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.ShotTypeView;

public final class ShotTypeLargeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TextView textView;

    public ShotTypeLargeLayoutListener(TextView textView, ShotTypeView shotTypeView) {
        this.textView = textView;
        this.shotTypeView = shotTypeView;
    }

    public final ShotTypeView shotTypeView;

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        AppMethodBeat.i(37355);
        // Removed before acting, so later layout passes do not scroll again.
        this.textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The 164 dp offset is converted to pixels using the shot type view's context before
        // scrolling.
        this.shotTypeView.scrollAndHighlight(DisplayUtils.dpToPx(this.shotTypeView.getContext(), 164));
        AppMethodBeat.o(37355);
    }
}
