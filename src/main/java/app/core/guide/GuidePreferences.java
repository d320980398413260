package app.core.guide;

import app.cloudconfig.KvPrefs;

/**
 * Stored state of the home screen's guides.
 */
public final class GuidePreferences {
    private GuidePreferences() {
    }

    /** Whether the user closed the shooting guide on home (true) or went on to shoot (false). */
    public static void setMainGuideShow(boolean closed) {
        KvPrefs.putBoolean("main_guide_show", closed);
    }
}
