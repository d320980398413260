package app.content;

/** Shared constants of the content helpers: ZERO is the empty size and the start index. */
public final class ArrayMapHolder {
    public static final int ZERO = 0;

    private ArrayMapHolder() {
    }
}
