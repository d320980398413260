package app.util;

/**
 * The preferences file of the given name; PrefStore is the name that most Kotlin callers use for
 * Prefs.
 */
public class PrefStore extends Prefs {
    public PrefStore(String name) {
        super(name);
    }
}
