/*
 * Singleton no-argument provider that builds a tag from LocaleInfo's language and country values.
 * LocaleInfo passes INSTANCE to h.j0 to build localeTagLazy.
 */
package app.content;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

public final class LocaleTagProvider extends k1.w.c.l implements k1.w.b.a {
    public static final LocaleTagProvider INSTANCE;
    static {
        AppMethodBeat.i(49677);
        INSTANCE = new LocaleTagProvider();
        AppMethodBeat.o(49677);
    }

    public LocaleTagProvider() {
        super(0);
    }

    // Language alone, or "language-rCOUNTRY" when both are known.
    @Override
    public Object invoke() {
        AppMethodBeat.i(49662);
        AppMethodBeat.i(49667);
        String language = LocaleInfo.getLanguage();
        boolean languageEmpty;
        // An empty or null language skips the country lookup and falls through to return
        // getLanguage() as is, which may itself be empty.
        if (language != null && language.length() != 0) {
            languageEmpty = false;
        } else {
            languageEmpty = true;
        }

        String tag;
        if (!languageEmpty) {
            Objects.requireNonNull(LocaleInfo.INSTANCE);
            AppMethodBeat.i(49602);
            k1.e countryLazy = LocaleInfo.countryLazy;

            String country = (String)countryLazy.getValue();
            AppMethodBeat.o(49602);
            boolean countryEmpty;
            // The country is used only when it is non-empty; for example, language "en" with
            // country "" returns just "en".
            if (country != null && country.length() != 0) {
                countryEmpty = false;
            } else {
                countryEmpty = true;
            }

            if (!countryEmpty) {
                StringBuilder builder = new StringBuilder();
                String currentLanguage = LocaleInfo.getLanguage();

                AppMethodBeat.i(49602);
                String currentCountry = (String)countryLazy.getValue();
                AppMethodBeat.o(49602);
                // For example, language "en" with country "US" gives "en-rUS", the form Android
                // uses for resource qualifiers.
                tag = builder.append(currentLanguage).append("-r").append(currentCountry).toString();
                AppMethodBeat.o(49667);
                AppMethodBeat.o(49662);
                return tag;
            }
        }

        tag = LocaleInfo.getLanguage();
        AppMethodBeat.o(49667);
        AppMethodBeat.o(49662);
        return tag;
    }
}
