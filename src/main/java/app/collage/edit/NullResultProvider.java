/*
 * Shared Function0 whose invoke always returns null, serving as a supplier with no result.
 */
package app.collage.edit;

import kotlin.jvm.functions.Function0;

public final class NullResultProvider implements Function0 {
    public static final NullResultProvider INSTANCE = new NullResultProvider();

    @Override
    public final Object invoke() {
        return null;
    }
}
