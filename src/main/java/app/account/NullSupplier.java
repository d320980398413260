/*
 * Kotlin Function0 singleton whose invoke always returns null and has no side effects.
 */
package app.account;

import com.alnevia.account.MyAccountActivity;

import kotlin.jvm.functions.Function0;

public final class NullSupplier implements Function0<Object> {
    public static final NullSupplier INSTANCE = new NullSupplier();

    @Override
    public final Object invoke() {
        int defaultCode = MyAccountActivity.DEFAULT_CODE;
        return null;
    }
}
