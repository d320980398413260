/*
 * Holds the special-effect edit layout as a TimelineFxAdapter callback. It declares no methods of
 * its own, so the reference is all it adds.
 */
package app.upload.effects.specialeffect;

import com.alnevia.video.upload.effects.specialeffect.SpecialEffectEditLayout;
import com.alnevia.video.upload.effects.specialeffect.TimelineFxAdapter;

public class SpecialEffectTimelineListener implements TimelineFxAdapter.Callback {
    public final SpecialEffectEditLayout editLayout;

    public SpecialEffectTimelineListener(SpecialEffectEditLayout specialEffectEditLayout) {
        this.editLayout = specialEffectEditLayout;
    }
}
