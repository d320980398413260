/*
 * A singleton one-argument function that returns its string unchanged; it serves as the element
 * formatter when domain names are joined for logging.
 */
package app.dns.poll;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IdentityStringFunction extends Lambda<String> implements Function1<String, String> {
    public static final IdentityStringFunction INSTANCE = new IdentityStringFunction();

    public IdentityStringFunction() {
        super(1);
    }

    public final String invoke(String it) {
        return it;
    }
}
