/*
 * Creates a new Prefs store named "sp_at" on each invoke. The single INSTANCE is the factory given
 * to AtPrefsHolder's lazy value.
 */
package app.at.span;

import app.util.Prefs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AtPrefsFactory extends Lambda<Prefs> implements Function0<Prefs> {
    public static final AtPrefsFactory INSTANCE = new AtPrefsFactory();

    public AtPrefsFactory() {
        super(0);
    }

    @Override
    public Prefs invoke() {
        return new Prefs("sp_at");
    }
}
