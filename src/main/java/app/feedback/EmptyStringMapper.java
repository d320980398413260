package app.feedback;

import io.reactivex.functions.Function;

/**
 * Falls back to an empty string when the public IP lookup fails or times out.
 */
public final class EmptyStringMapper implements Function<Throwable, String> {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final EmptyStringMapper INSTANCE = new EmptyStringMapper();

    @Override // io.reactivex.functions.Function
    public final String apply(Throwable throwable) {
        return "";
    }
}
