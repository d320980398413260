/*
 * Stateless Function0 singleton that does nothing when invoked and returns null.
 */
package app.homepage;

import com.alnevia.homepage.HomePageActivity;

import kotlin.jvm.functions.Function0;

public final class EmptyHomeAction implements Function0 {
    public static final EmptyHomeAction INSTANCE = new EmptyHomeAction();

    @Override
    public final Object invoke() {
        return null;
    }
}
