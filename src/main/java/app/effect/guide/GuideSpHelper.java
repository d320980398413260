/*
 * Singleton that opens the sp_guide_pref preference store and decides whether a login reminder is
 * still due.
 */
package app.effect.guide;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;
import app.util.Prefs;

public final class GuideSpHelper {
    public static final GuideSpHelper INSTANCE;

    static {
        AppMethodBeat.i(40992);
        INSTANCE = new GuideSpHelper();
        AppMethodBeat.o(40992);
    }

    public final Prefs getGuidePrefs() {
        return TraceHelper.newPrefs(40990, "sp_guide_pref", 40990);
    }

    public final boolean shouldRemindLogin() {
        AppMethodBeat.i(40989);
        // Reminds while the stored flag is 0 or 1, including when it was never written; a value of
        // 2 or more stops the reminder.
        boolean remind = getGuidePrefs().getInt("login_remind_flag", 0) <= 1;
        AppMethodBeat.o(40989);
        return remind;
    }
}
