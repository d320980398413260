package app.at.span;

import androidx.appcompat.app.AppCompatDelegateImpl;

import kotlin.Lazy;

public final class AtPrefsHolder {
    /**
     * Holds the sp_at Prefs behind a Lazy. Read it via getValue(), as shouldShowAtGuide does.
     */
    public static final Lazy atPrefs = AppCompatDelegateImpl.h.j0(AtPrefsFactory.INSTANCE);
}
