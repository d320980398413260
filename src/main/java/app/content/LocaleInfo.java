/*
 * Holds four static holders built by passing each provider singleton to
 * AppCompatDelegateImpl.h.j0: the locale, its language, its country and a combined tag. Values are
 * read with getValue(). The language, country and tag providers read localeLazy and countryLazy
 * back from these fields, so the holders form one chain rooted in the default locale.
 */
package app.content;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class LocaleInfo {

    public static final LocaleInfo INSTANCE;

    public static final k1.e localeLazy;
    public static final k1.e languageLazy;
    public static final k1.e countryLazy;
    public static final k1.e localeTagLazy;

    static {
        AppMethodBeat.i(49639);
        INSTANCE = new LocaleInfo();
        localeLazy = AppCompatDelegateImpl.h.j0(DefaultLocaleProvider.INSTANCE);
        languageLazy = AppCompatDelegateImpl.h.j0(LanguageProvider.INSTANCE);
        countryLazy = AppCompatDelegateImpl.h.j0(CountryProvider.INSTANCE);
        localeTagLazy = AppCompatDelegateImpl.h.j0(LocaleTagProvider.INSTANCE);
        AppMethodBeat.o(49639);
    }

    public static final String getLanguage() {
        AppMethodBeat.i(49598);
        String language = (String)languageLazy.getValue();
        AppMethodBeat.o(49598);
        return language;
    }

}
