package e.w.a.x.a;

/**
 * Stand-in for an obfuscated library class (e.w.a.x.a.b) whose source is not in the project.
 * MusicSelectActivity.onDestroy calls b() as a cleanup step; its real work is unknown, so this
 * does nothing.
 */
public final class b {
    private b() {
    }

    public static void b() {
    }
}
