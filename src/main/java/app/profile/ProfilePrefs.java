/*
 * Typed access to the "me_page" preferences, which hold profile answers such as birthday, gender,
 * age range and the gender-choice flags. When a key is absent, each getter returns a default: ""
 * for birthday, 0 for the int values and false for the booleans.
 */
package app.profile;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.Prefs;
import app.trace.util.TraceHelper;

public final class ProfilePrefs {
    public static final ProfilePrefs INSTANCE;
    public static final Prefs prefs;

    static {
        AppMethodBeat.i(45926);
        INSTANCE = new ProfilePrefs();
        prefs = new Prefs("me_page");
        AppMethodBeat.o(45926);
    }

    public final String getBirthday() {
        AppMethodBeat.i(45821);
        // TraceHelper.getPrefString reads "birthday" with "" as its default and also ends the
        // trace bracket opened above.
        return TraceHelper.getPrefString(prefs, "birthday", "", "helper.getString(PREF_KEY_ME_PAGE_BIRTHDAY, \"\")", 45821);
    }

    public final int getGender() {
        AppMethodBeat.i(45826);
        // "gender" and "gender_for_report" are separate keys. setGender writes only "gender", so
        // the two values can differ.
        int gender = prefs.getInt("gender", 0);
        AppMethodBeat.o(45826);
        return gender;
    }

    public final int getAgeRange() {
        AppMethodBeat.i(45888);
        // 0 is returned when no age range has been stored.
        int ageRange = prefs.getInt("age_range", 0);
        AppMethodBeat.o(45888);
        return ageRange;
    }

    public final int getGenderForReport() {
        AppMethodBeat.i(45878);
        int gender = prefs.getInt("gender_for_report", 0);
        AppMethodBeat.o(45878);
        return gender;
    }

    public final boolean isShowGenderChoose() {
        AppMethodBeat.i(45833);
        // Reads "show_gender_choose", which this class never writes, so it stays false unless
        // another writer sets it.
        boolean show = prefs.getBoolean("show_gender_choose", false);
        AppMethodBeat.o(45833);
        return show;
    }

    /** True once the gender page was submitted ("gender_choose"). */
    public final boolean isSubmitted() {
        return prefs.getBoolean("gender_choose", false);
    }

    public final void setGender(int gender) {
        AppMethodBeat.i(45822);
        prefs.putInt("gender", gender);
        AppMethodBeat.o(45822);
    }

    /**
     * Writes "gender_change". No method in this class reads that key back.
     */
    public final void setGenderChanged(boolean changed) {
        AppMethodBeat.i(45810);
        prefs.putBoolean("gender_change", changed);
        AppMethodBeat.o(45810);
    }
}
