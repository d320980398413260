/*
 * After the text view's next layout, scrolls the shot type view back to offset 0 and highlights
 * it, detaching itself so this happens a single time.
 */
package app.video.upload;

import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.ShotTypeView;

public final class ShotTypeResetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ShotTypeView shotTypeView;
    public final TextView textView;

    public ShotTypeResetLayoutListener(TextView textView, ShotTypeView shotTypeView) {
        this.textView = textView;
        this.shotTypeView = shotTypeView;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        AppMethodBeat.i(37390);
        // Detaching inside the callback keeps every later layout from resetting the scroll again.
        this.textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.shotTypeView.scrollAndHighlight(0);
        AppMethodBeat.o(37390);
    }
}
