package app.main.home.effect;

/**
 * Posted sticky on "home_tab_change_effect": the effect of the video on screen, shown on the home
 * shoot tab. Empty strings clear it.
 */
public class EffectChangeEvent {
    public final String effectKey;
    public final String effectId;
    public final String docId;

    public EffectChangeEvent(String effectKey, String effectId, String docId) {
        this.effectKey = effectKey;
        this.effectId = effectId;
        this.docId = docId;
    }
}
