/*
 * A panel-state check that rejects every index: isAllowed returns false for any value, and reading
 * DEFAULT_RESULT does not change that.
 */
package app.video.effects.ui;

import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;

public final class MenuItemFilter implements EffectPreviewPage.PanelState {
    public static final MenuItemFilter instance = new MenuItemFilter();

    @Override
    public final boolean isAllowed(int i) {
        int i2 = VideoEffectTeltaLioPreviewActivity.DEFAULT_RESULT;
        return false;
    }
}
