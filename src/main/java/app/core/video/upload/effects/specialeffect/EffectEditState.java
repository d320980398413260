package app.core.video.upload.effects.specialeffect;

/**
 * State of a special-effect edit session, held by SpecialEffectEditLayout.editState. No caller
 * reads a member of it yet.
 */
public class EffectEditState {
}
