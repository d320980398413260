/*
 * Singleton no-argument provider whose invoke() reads the locale from LocaleInfo.localeLazy and
 * returns its language. LocaleInfo passes INSTANCE to h.j0 to build languageLazy, which
 * getLanguage() reads.
 */
package app.content;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Locale;
import java.util.Objects;

public final class LanguageProvider extends k1.w.c.l implements k1.w.b.a {
    public static final LanguageProvider INSTANCE;
    static {
        AppMethodBeat.i(49607);
        INSTANCE = new LanguageProvider();
        AppMethodBeat.o(49607);
    }

    public LanguageProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(49592);
        AppMethodBeat.i(49597);
        Objects.requireNonNull(LocaleInfo.INSTANCE);
        AppMethodBeat.i(49588);
        Locale locale = (Locale)LocaleInfo.localeLazy.getValue();
        AppMethodBeat.o(49588);
        // Locale.getLanguage() returns a lowercase code, or an empty string when the locale has no
        // language. LocaleTagProvider checks for that empty string.
        String language = locale.getLanguage();
        AppMethodBeat.o(49597);
        AppMethodBeat.o(49592);
        return language;
    }
}
