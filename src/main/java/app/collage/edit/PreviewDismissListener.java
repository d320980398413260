/*
 * When the popup closes, re-enables the preview activity's controls and makes its top and bottom
 * bars visible again, bringing back the screen the popup had covered.
 */
package app.collage.edit;

import android.view.View;
import android.widget.PopupWindow;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;

public class PreviewDismissListener implements PopupWindow.OnDismissListener {
    /**
     * Holds the activity for as long as the listener lives, and reaches its bars directly through
     * its fields.
     */
    public final VideoEffectTeltaLioPreviewActivity activity ;

    public PreviewDismissListener(VideoEffectTeltaLioPreviewActivity activity) {
        this.activity = activity ;
    }

    public void onDismiss() {
        AppMethodBeat.i(23084);
        this.activity.updateControls(true);

        this.activity.topBar.setVisibility(View.VISIBLE);
        this.activity.bottomBar.setVisibility(View.VISIBLE);
        AppMethodBeat.o(23084);
    }
}
