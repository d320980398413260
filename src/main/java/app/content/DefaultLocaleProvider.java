/*
 * Singleton no-argument provider whose invoke() returns Locale.getDefault(). LocaleInfo passes
 * INSTANCE to h.j0 to build localeLazy, and CountryProvider and LanguageProvider both read from
 * localeLazy.
 */
package app.content;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Locale;

public final class DefaultLocaleProvider extends k1.w.c.l implements k1.w.b.a {
    public static final DefaultLocaleProvider INSTANCE;

    static {
        AppMethodBeat.i(49501);
        INSTANCE = new DefaultLocaleProvider();
        AppMethodBeat.o(49501);
    }

    public DefaultLocaleProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(49493);
        AppMethodBeat.i(49497);
        Locale locale = Locale.getDefault();
        AppMethodBeat.o(49497);
        AppMethodBeat.o(49493);
        return locale;
    }
}
