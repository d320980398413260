/*
 * Restores the preview screen when the popup is dismissed: it calls updateFollowLayout(true) and
 * makes previewBottom and operatingLayout visible again. Both views must be non-null by then, or
 * dismissing throws NullPointerException.
 */
package app.video.effects.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;

public class PreviewPopupDismissListener implements PopupWindow.OnDismissListener {
    public final VideoEffectTeltaLioPreviewActivity activity;

    public PreviewPopupDismissListener(VideoEffectTeltaLioPreviewActivity videoEffectTeltaLioPreviewActivity) {
        this.activity = videoEffectTeltaLioPreviewActivity;
    }

    @Override
    public void onDismiss() {
        AppMethodBeat.i(33136);
        this.activity.updateFollowLayout(true);
        this.activity.previewBottom.setVisibility(View.VISIBLE);
        this.activity.operatingLayout.setVisibility(View.VISIBLE);
        AppMethodBeat.o(33136);
    }
}
