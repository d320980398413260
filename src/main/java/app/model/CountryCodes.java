package app.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Region codes (ISO 3166-1 alpha-2, upper case) for which events are not sent to analytics: the
 * countries of the European Economic Area, Switzerland and the United Kingdom, where the data
 * protection rules (GDPR) apply.
 */
public final class CountryCodes {
    public static final Set<String> excludedRegions = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV",
            "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "CH", "GB")));

    private CountryCodes() {
    }
}
