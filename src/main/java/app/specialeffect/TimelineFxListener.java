/*
 * Holds the SpecialEffectEditLayout for the adapter's effect callbacks; no callback method is
 * overridden in this class, so only the reference is kept.
 */
package app.specialeffect;

import com.alnevia.video.upload.effects.specialeffect.SpecialEffectEditLayout;
import com.alnevia.video.upload.effects.specialeffect.TimelineFxAdapter;

public class TimelineFxListener implements TimelineFxAdapter.OnFxListener {
    public final SpecialEffectEditLayout editLayout;

    public TimelineFxListener(SpecialEffectEditLayout specialEffectEditLayout) {
        this.editLayout = specialEffectEditLayout;
    }
}
