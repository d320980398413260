package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.collage.edit.OverlayEffectController;

/**
 * Click handler of the editing page's music views: 0 the select-music button, 1 the selected
 * music cover, 2 the music title. Each opens the music picker; a second click within 300 ms is
 * ignored.
 */
public final class MusicViewClickListener implements View.OnClickListener {
    public final int type;
    public final OverlayEffectController controller;

    public MusicViewClickListener(int type, OverlayEffectController controller) {
        this.type = type;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        if (!OverlayEffectController.isDoubleClick(this.controller)) {
            OverlayEffectController.openMusicSelect(this.controller);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
