package app.main.video.detail.item.effect;

/**
 * The effect label shown on a video page: which effect the video was shot with.
 */
public class EffectTag {
    public String effectKey;
    public String effectId;
    public String effectName;
    public String iconUrl;

    public EffectTag() {
    }

    public EffectTag(String effectKey, String effectId, String effectName, String iconUrl) {
        this.effectKey = effectKey;
        this.effectId = effectId;
        this.effectName = effectName;
        this.iconUrl = iconUrl;
    }
}
