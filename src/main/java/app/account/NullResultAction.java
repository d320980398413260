/*
 * Shared stateless function that takes no arguments and always returns null.
 */
package app.account;

import com.alnevia.account.MyAccountActivity;

import kotlin.jvm.functions.Function0;

public final class NullResultAction implements Function0 {
    public static final NullResultAction INSTANCE = new NullResultAction();

    public NullResultAction() {
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
