package app.player.core.config;

import android.view.View;

import java.util.List;

import app.common.manager.HighlightManager;

/**
 * How the player's own ad views (the Columbus/Admob ad player views) show an ad: when the
 * call-to-action button and the skip control appear (in seconds of playback), which button mode
 * applies to which ad type, the card layout, and the button's text and colour. The player views
 * read it once when they are created.
 */
public final class AdPlayerConfig {
    private static final AdPlayerConfig INSTANCE = new AdPlayerConfig();

    /** Whether the ad may be skipped (card layout only). */
    public boolean skipAllowed = false;
    /** Whether the ad plays in the card layout, which has a skip phase. */
    public boolean useCardLayout = false;
    /** Seconds of playback before the call-to-action button shows. */
    public int showButtonDelay = 3;
    /** Seconds of playback before the skip control shows (card layout). */
    public int skipDelay = 5;
    /** Call-to-action text; empty keeps the ad's own text. */
    public String ctaText = "";
    /** Which ad types show the button: 1 type 1 only, 2 type 0 only, 3 every type, else none. */
    public int playMode = 3;
    /** How the button appears: 2 compact at once, 3 after the delay when shown at all. */
    public int showMode = 3;
    /** Seconds after the button appears before it turns to its highlighted colour. */
    public int buttonDelay = 3;
    /** Seconds before the button appears. */
    public int delay = 3;

    private AdPlayerConfig() {
    }

    public static AdPlayerConfig get() {
        return INSTANCE;
    }

    /** The button colour set from remote config, or null for the default gray button. */
    public String getButtonColor() {
        return adplayer.config.AdPlayerConfig.getInstance().getButtonColor();
    }

    /**
     * The views of the feed item around the ad that also count as clicks on it (set by the feed's
     * ad model); a new list on each call.
     */
    public List<View> getClickableViews() {
        return HighlightManager.getInstance().getViews();
    }
}
