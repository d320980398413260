/*
 * A shared, stateless no-argument Kotlin function that always returns null, for use wherever a
 * Function0 is required.
 */
package app.account;

import kotlin.jvm.functions.Function0;

public final class NullResultFunction implements Function0<Object> {
    public static final NullResultFunction INSTANCE = new NullResultFunction();

    @Override
    public final Object invoke() {
        return null;
    }
}
