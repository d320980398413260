/*
 * Holds only a singleton instance built in its static initializer; it has no fields or methods.
 */
package app.account.phone;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class LoginDefaults {

    public static final LoginDefaults INSTANCE;

    static {
        AppMethodBeat.i(42142);
        INSTANCE = new LoginDefaults();
        AppMethodBeat.o(42142);
    }
}
