package app.thread.util;

/**
 * Thread names tagged with the class that started the thread, so a thread dump shows its owner.
 * A tagged name starts with the zero-width mark U+200B.
 */
public final class ThreadNames {
    public static final String MARK = "\u200b";

    private ThreadNames() {
    }

    /** owner + "#" + name; a name that already carries the mark is returned unchanged. */
    public static String buildName(String name, String owner) {
        if (name == null) {
            return owner;
        }
        if (name.startsWith(MARK)) {
            return name;
        }
        return owner + "#" + name;
    }
}
