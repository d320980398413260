/*
 * Holds the SpecialEffectEditLayout that FilterLongClickListener reaches through the adapter's
 * listener in order to add a filter effect.
 */
package app.specialeffect;

import com.alnevia.video.upload.effects.specialeffect.SpecialEffectEditLayout;

public class FilterFxCallback implements FilterFxAdapter.FilterFxListener {
    public final SpecialEffectEditLayout layout;

    public FilterFxCallback(SpecialEffectEditLayout specialEffectEditLayout) {
        this.layout = specialEffectEditLayout;
    }
}
