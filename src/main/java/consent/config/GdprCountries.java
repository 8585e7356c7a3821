package consent.config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The countries where GDPR applies (EU, EEA, the UK and Switzerland), as upper-case ISO 3166
 * codes, the form the user's country is looked up in; ConsentSdk.isNoticeNeeded checks the user's
 * country against it.
 */
public class GdprCountries {
    private final Set<String> codes = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT",
            "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
            "IS", "LI", "NO", "GB", "CH"));

    public Set<String> getCodes() {
        return codes;
    }
}
