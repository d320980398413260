/*
 * Gives static access to one Prefs store named "slide_left_pref", which holds flags for the slide
 * guide, first video play and other guides, plus saved tab icon entries. Each getter supplies its
 * own default for a missing key, so a fresh install reads every guide flag as false and first play
 * as true. shouldShowGuide is the only method that also consults remote config; every other method
 * reads or writes a single key.
 */
package app.slide.guide;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.abtest2.RemoteConfig;
import app.util.Prefs;

public final class SlideLeftPrefs {
    public static final SlideLeftPrefs INSTANCE;
    /**
     * prefs and PREFS point to the same store; both are non-final, so assigning one later would
     * leave the other on the old store.
     */
    public static Prefs prefs;
    /** The same store, by the name the slide page uses. */
    public static Prefs PREFS;

    static {
        AppMethodBeat.i(32951);
        INSTANCE = new SlideLeftPrefs();
        prefs = new Prefs("slide_left_pref");
        PREFS = prefs;
        AppMethodBeat.o(32951);
    }

    /**
     * True only when the guide has been enabled, has not been marked shown, and the remote
     * "slide_left" config allows it; the remote config is read only once both local checks pass.
     * Example: enabled true, shown false and remote off give false.
     */
    public static final boolean shouldShowGuide() {
        boolean shouldShow = false;
        AppMethodBeat.i(32859);
        AppMethodBeat.i(32847);
        boolean guideEnabled = prefs.getBoolean("pref_slide_guide_first_enable", false);
        AppMethodBeat.o(32847);
        if (guideEnabled) {
            AppMethodBeat.i(32852);
            boolean guideShown = prefs.getBoolean("pref_slide_guide_first_show", false);
            AppMethodBeat.o(32852);
            if (!guideShown) {
                AppMethodBeat.i(30902);
                RemoteConfig.SlideLeftConfig slideLeftConfig = RemoteConfig.configStore.getConfig("slide_left", RemoteConfig.SlideLeftConfig.class);
                AppMethodBeat.o(30902);
                if (slideLeftConfig.isGuideEnabled()) {
                    shouldShow = true;
                }
            }
        }
        AppMethodBeat.o(32859);
        return shouldShow;
    }

    /**
     * Writes the same key as setSlideGuideEnabled, so the two setters are interchangeable;
     * isSlideGuideEnabled reads the value back.
     */
    public static final void setGuideEnabled(boolean enabled) {
        AppMethodBeat.i(32850);
        prefs.putBoolean("pref_slide_guide_first_enable", enabled);
        AppMethodBeat.o(32850);
    }

    /**
     * Stays true until markFirstPlayed writes false; nothing here sets it back to true.
     */
    public static final boolean isFirstPlay() {
        AppMethodBeat.i(32868);
        AppMethodBeat.i(32875);
        boolean firstPlay = prefs.getBoolean("pref_is_slide_video_first_play", true);
        AppMethodBeat.o(32875);
        AppMethodBeat.o(32868);
        return firstPlay;
    }

    public static final void markFirstPlayed() {
        AppMethodBeat.i(32872);
        prefs.putBoolean("pref_is_slide_video_first_play", false);
        AppMethodBeat.o(32872);
    }

    public static final boolean isTabGuideShown() {
        AppMethodBeat.i(32917);
        boolean shown = prefs.getBoolean("pref_is_shown_tab_guide", false);
        AppMethodBeat.o(32917);
        return shown;
    }

    public static boolean isLikeGuideShown() {
        return prefs.getBoolean("pref_is_shown_like_guide", false);
    }

    public static boolean isSlideGuideEnabled() {
        return prefs.getBoolean("pref_slide_guide_first_enable", false);
    }

    public static void setSlideGuideEnabled(boolean enabled) {
        prefs.putBoolean("pref_slide_guide_first_enable", enabled);
    }

    /** The scroll guide showed once; it is not shown again. */
    public static void markScrollGuideShown() {
        prefs.putBoolean("pref_is_shown_scroll_guide", true);
    }
    // net3: second-tab icons downloaded by SecondTabHelper.
    /** "downloadUrl,localFilePath" of the downloaded tab icon, "" until one is saved. */
    public static String getTabUnselectDarkIcon() {
        return prefs.getString("pref_tab_unselect_dark_icon", "");
    }

    /**
     * Overwrites the entry with both parts joined by a comma: setTabUnselectDarkIcon("u", "p")
     * saves "u,p", and a null part is written as the text null.
     */
    public static void setTabUnselectDarkIcon(String downloadUrl, String localPath) {
        prefs.putString("pref_tab_unselect_dark_icon", downloadUrl + "," + localPath);
    }

    /** "downloadUrl,localFilePath" of the downloaded tab icon, "" until one is saved. */
    public static String getTabUnselectLightIcon() {
        return prefs.getString("pref_tab_unselect_light_icon", "");
    }

    /**
     * Same format as setTabUnselectDarkIcon.
     */
    public static void setTabUnselectLightIcon(String downloadUrl, String localPath) {
        prefs.putString("pref_tab_unselect_light_icon", downloadUrl + "," + localPath);
    }

    /** "downloadUrl,localFilePath" of the downloaded tab icon, "" until one is saved. */
    public static String getTabSelectIcon() {
        return prefs.getString("pref_tab_select_icon", "");
    }

    /**
     * Same format as setTabUnselectDarkIcon.
     */
    public static void setTabSelectIcon(String downloadUrl, String localPath) {
        prefs.putString("pref_tab_select_icon", downloadUrl + "," + localPath);
    }

    /** Whether the discover-tab guide is switched on; off until enabled. */
    public static boolean isDiscoverGuideEnabled() {
        return prefs.getBoolean("pref_discover_guide_enable", false);
    }

    /** Whether the discover-tab guide has been shown (set by DiscoverGuideTask). */
    public static boolean isDiscoverGuideShown() {
        return prefs.getBoolean("pref_is_shown_discover_guide", false);
    }
}
