/*
 * Shared stateless no-argument function that always returns null to its caller.
 */
package app.account;

import com.alnevia.account.MyAccountActivity;

import kotlin.jvm.functions.Function0;

public final class NullResultSupplier implements Function0 {
    public static final NullResultSupplier INSTANCE = new NullResultSupplier();

    public NullResultSupplier() {
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
