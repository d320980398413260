package outline;

/**
 * Shared bodies of small code sequences that several call sites repeat: building a message from
 * pieces, and making the exception for a broken precondition.
 */
public final class Outlines {
    private Outlines() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    /** The message carries the code of the place that raised it. */
    public static IllegalStateException illegalState(String message, int code) {
        return new IllegalStateException(message + " (" + code + ")");
    }

    public static String appendAndBuild(StringBuilder builder, Object value) {
        return builder.append(value).toString();
    }
}
