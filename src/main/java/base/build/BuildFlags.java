package base.build;

/**
 * Which kind of build this is; reported with each event as the build channel. This build is the
 * store (stable) one.
 */
public final class BuildFlags {
    public static final boolean alpha = false;
    public static final boolean development = false;
    public static final boolean stable = true;

    private BuildFlags() {
    }
}
