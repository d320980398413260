package hook.thread;

/**
 * A Thread created on behalf of a class: the class marker it carries (names beginning with a
 * zero-width space) is kept as the thread's name prefix, so a thread can be traced to its creator.
 */
public class ThreadNameUtils extends Thread {
    /** Zero-width space that starts every creator marker. */
    public static final String MARK = "\u200b";

    public ThreadNameUtils(Runnable target, String prefix) {
        super(target, makeThreadName("Thread-" + nextNumber(), prefix));
    }

    private static int threadNumber;

    private static synchronized int nextNumber() {
        return threadNumber++;
    }

    /**
     * The thread's own name with the creator marker in front: "name" and "\u200bpkg.Class" give
     * "\u200bpkg.Class" + "name" shortened to the class's simple name, e.g. "AppExecutors$Background#name".
     * A name that already carries a marker is returned unchanged; a null or empty prefix leaves it as is.
     */
    public static String makeThreadName(String name, String prefix) {
        if (name == null) {
            name = "";
        }
        if (prefix == null || prefix.isEmpty() || name.startsWith(MARK)) {
            return name;
        }
        String creator = prefix.startsWith(MARK) ? prefix.substring(1) : prefix;
        int dot = creator.lastIndexOf('.');
        if (dot >= 0) {
            creator = creator.substring(dot + 1);
        }
        return MARK + creator + "#" + name;
    }
}
