/*
 * Kotlin's lazy calls AtPrefsFactory once, on the first getValue, and returns that same Prefs
 * after that.
 */
package app.at.span;


import kotlin.Lazy;

public final class AtPrefsHolder {
    public static final Lazy atPrefs = kotlin.LazyKt.lazy(AtPrefsFactory.INSTANCE);
}
