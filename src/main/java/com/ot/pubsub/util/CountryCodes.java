package com.ot.pubsub.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Region codes. */
public final class CountryCodes {
    /** The regions of the European Economic Area, whose events carry the "EU" area. */
    public static final Set<String> EU_REGIONS = new HashSet<>(Arrays.asList("AT", "BE", "BG", "CY", "CZ",
            "DE", "DK", "EE", "ES", "FI", "FR", "GR", "HR", "HU", "IE", "IS", "IT", "LI", "LT", "LU", "LV",
            "MT", "NL", "NO", "PL", "PT", "RO", "SE", "SI", "SK"));

    private CountryCodes() {
    }
}
