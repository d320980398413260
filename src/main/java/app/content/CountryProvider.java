/*
 * Singleton no-argument provider whose invoke() returns the country of the locale held in
 * LocaleInfo.localeLazy. LocaleInfo passes INSTANCE to AppCompatDelegateImpl.h.j0 to build
 * countryLazy.
 */
package app.content;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Locale;
import java.util.Objects;

public final class CountryProvider extends k1.w.c.l implements k1.w.b.a {
    public static final CountryProvider INSTANCE;
    static {
        AppMethodBeat.i(49499);
        INSTANCE = new CountryProvider();
        AppMethodBeat.o(49499);
    }

    public CountryProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(49489);
        AppMethodBeat.i(49492);
        Objects.requireNonNull(LocaleInfo.INSTANCE);
        AppMethodBeat.i(49588);
        Locale locale = (Locale)LocaleInfo.localeLazy.getValue();
        AppMethodBeat.o(49588);
        // getCountry() returns an empty string when the locale has no region, and
        // LocaleTagProvider treats that as no country.
        String country = locale.getCountry();
        AppMethodBeat.o(49492);
        AppMethodBeat.o(49489);
        return country;
    }
}
