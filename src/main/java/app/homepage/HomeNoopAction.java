/*
 * Stateless Function0 singleton; invoking it has no effect and returns null.
 */
package app.homepage;

import com.alnevia.homepage.HomePageActivity;

import kotlin.jvm.functions.Function0;

public final class HomeNoopAction implements Function0 {
    public static final HomeNoopAction INSTANCE = new HomeNoopAction();

    @Override
    public final Object invoke() {
        return null;
    }
}
