/*
 * Resolves display texts for the consent UI in the chosen language. The constructor builds
 * mergedTexts from the preferences and notice content plus the config's custom texts, chooses a
 * language, creates LocaleResources for it and builds the default placeholders. getTextOrFallback
 * tries config text, then string resources, each first in the current language and then in the
 * default language, and finally returns the key itself. setLanguage validates a requested code and
 * rebuilds the same state.
 */
package consent.ui;

import android.content.res.Resources;

import app.ui.helpers.LocaleResources;
import app.util.Utils2;
import consent.config.ConfigLoader;
import consent.config.DidomiConfig;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class TextResolver {
    /**
     * Maps a text key to a map from language code to text, as built by loadTexts.
     */
    public Map<String, Map<String, String>> baseTexts;
    public ConfigLoader configurationRepository;
    public String defaultLanguage;
    public HashMap<String, String> placeholders;
    /**
     * After construction this is the same object as baseTexts, with the custom texts put into it.
     */
    public Map<String, Map<String, String>> mergedTexts;
    public Map<String, Map<String, String>> customTexts;
    public LocaleResources resourceLookup;
    /**
     * Null until resolveLanguage runs; after that it holds the cached choice.
     */
    public String languageCode = null;

    public TextResolver(Resources resources, DeviceInfo deviceInfo, ConfigLoader remoteConfiguration) {
        this.configurationRepository = remoteConfiguration;
        this.baseTexts = loadTexts();
        this.customTexts = remoteConfiguration.config.getTexts();
        // mergedTexts aliases baseTexts, so putAll changes both. A custom key replaces that key's
        // whole language map. For example, a custom "notice.content.dismiss" with only "fr" drops
        // any "en" value loaded from the notice content.
        this.mergedTexts = this.baseTexts;
        this.mergedTexts.putAll(this.customTexts);
        // The language must be known before LocaleResources is created, because it is passed in.
        String language = resolveLanguage();
        // defaultLanguage is the second choice in getTextOrFallback and lookupResourceText.
        this.defaultLanguage = this.configurationRepository.config.getLanguages().getDefaultLanguage();
        this.resourceLookup = new LocaleResources(resources, deviceInfo, language);
        this.placeholders = buildPlaceholders();
    }

    public final HashMap<String, String> buildPlaceholders() {
        HashMap<String, String> defaults = new HashMap<>();
        DidomiConfig.AppSettings app = this.configurationRepository.config.getApp();
        String applicationName = app.getName();
        defaults.put("{privacyPolicyURL}", app.getPrivacyPolicyUrl());
        // "{websiteName}" and "{website_name}" both map to the app name.
        defaults.put("{websiteName}", applicationName);
        defaults.put("{website_name}", applicationName);
        return defaults;
    }

    public final Map<String, String> mergePlaceholders(Map<String, String> extraPlaceholders) {
        // The result is a copy, so the stored placeholders stay unchanged. Extra entries override
        // defaults that have the same key.
        HashMap<String, String> merged = new HashMap<>(this.placeholders);
        if (extraPlaceholders != null) {
            merged.putAll(extraPlaceholders);
        }
        return merged;
    }

    /**
     * Keeps the items of first that also occur in second. The result is empty if either set is
     * empty.
     */
    public final Set<String> intersect(Set<String> first, Set<String> second) {
        HashSet<String> common = new HashSet<>();
        for (String item : first) {
            if (containsItem(second, item)) {
                common.add(item);
            }
        }
        return common;
    }

    /**
     * Scans linearly with equals and stops at the first match. An empty set gives false.
     */
    public final boolean containsItem(Set<String> items, String item) {
        Iterator<String> it = items.iterator();
        boolean found = false;
        while (it.hasNext() && !found) {
            found = it.next().equals(item);
        }
        return found;
    }

    public final Map<String, Map<String, String>> loadTexts() {
        HashMap<String, Map<String, String>> texts = new HashMap<>();
        DidomiConfig didomiConfig = this.configurationRepository.config;
        // A missing preferences or notice section leaves its keys out entirely. A present section
        // can still store a null value for a key, which getTextOrFallback treats as missing.
        if (didomiConfig != null && didomiConfig.getPreferences() != null && didomiConfig.getPreferences().getContent() != null) {
            DidomiConfig.PreferencesSettings.PreferencesContent content = didomiConfig.getPreferences().getContent();
            texts.put("preferences.content.agreeToAll", content.getAgreeToAll());
            texts.put("preferences.content.disagreeToAll", content.getDisagreeToAll());
            texts.put("preferences.content.save", content.getSave());
            texts.put("preferences.content.text", content.getText());
            texts.put("preferences.content.title", content.getTitle());
            texts.put("preferences.content.textVendors", content.getTextVendors());
            texts.put("preferences.content.subTextVendors", content.getSubTextVendors());
        }
        if (didomiConfig != null && didomiConfig.getNotice() != null && didomiConfig.getNotice().getContent() != null) {
            DidomiConfig.NoticeSettings.NoticeContent noticeContent = didomiConfig.getNotice().getContent();
            texts.put("notice.content.notice", noticeContent.getNotice());
            texts.put("notice.content.dismiss", noticeContent.getDismiss());
            texts.put("notice.content.learnMore", noticeContent.getLearnMore());
        }
        return texts;
    }

    public boolean isLanguageEnabled(String language) {
        HashSet<String> enabledInBoth = new HashSet<>();
        Set<String> enabledLanguages = this.configurationRepository.config.getLanguages().getEnabledLanguages();
        Set<String> availableLanguages = this.configurationRepository.masterConfig.getLanguages().getAvailableLanguages();
        for (String enabledLanguage : enabledLanguages) {
            if (containsItem(availableLanguages, enabledLanguage)) {
                enabledInBoth.add(enabledLanguage);
            }
        }
        // Only the argument is lowercased. Config entries match only if they are stored in
        // lowercase. The intersection is rebuilt on every call.
        return enabledInBoth.contains(language.toLowerCase());
    }

    public String getLocalizedValue(Map<String, String> textsByLanguage) {
        // Returns "" when the map is null, has no entry for the current language, or maps it to
        // null.
        return (textsByLanguage == null || !textsByLanguage.containsKey(this.languageCode) || textsByLanguage.get(this.languageCode) == null) ? "" : textsByLanguage.get(this.languageCode);
    }

    public String resolveText(Map<String, String> textsByLanguage, String key) {
        String text;
        // Config text for the current language wins. Otherwise the string resource named by key is
        // used.
        if (textsByLanguage != null && textsByLanguage.containsKey(this.languageCode) && (text = replacePlaceholders(textsByLanguage.get(this.languageCode), this.placeholders)) != null) {
            return text;
        }
        return lookupResourceText(key, this.languageCode, null);
    }

    /**
     * Chooses in this order: the device language if it is both enabled and available; else the
     * config default if it is in that intersection; else any element of the intersection,
     * whichever the HashSet iterates first; else the master config default, which is not checked.
     * Example: device "de", enabled {en, fr}, available {en, fr, de}, default "fr" gives
     * intersection {en, fr}; "de" is not in it, so the result is "fr". The result is cached, so
     * later locale changes are not picked up.
     */
    public String resolveLanguage() {
        String cachedLanguage = this.languageCode;
        if (cachedLanguage != null) {
            return cachedLanguage;
        }
        String language = Locale.getDefault().getLanguage();
        String defaultLanguage = this.configurationRepository.config.getLanguages().getDefaultLanguage();
        Set<String> enabledLanguages = this.configurationRepository.config.getLanguages().getEnabledLanguages();
        Set<String> availableLanguages = this.configurationRepository.masterConfig.getLanguages().getAvailableLanguages();
        String userDefaultLanguage = this.configurationRepository.masterConfig.getLanguages().getDefaultLanguage();
        Set<String> enabledInBoth = intersect(enabledLanguages, availableLanguages);
        boolean defaultEnabled = containsItem(enabledInBoth, defaultLanguage);
        if (containsItem(enabledInBoth, language)) {
            this.languageCode = language;
        } else if (defaultEnabled) {
            this.languageCode = defaultLanguage;
        } else if (enabledInBoth.size() > 0) {
            this.languageCode = enabledInBoth.iterator().next();
        } else {
            this.languageCode = userDefaultLanguage;
        }
        return this.languageCode;
    }

    /**
     * Empty strings count as missing at every step. Example: key "notice.content.dismiss" with no
     * config text for "it" but "Close" for the default "en" returns "Close". Any exception returns
     * the key.
     */
    public String getTextOrFallback(String key, Map<String, String> extraPlaceholders) {
        try {
            String configText = this.mergedTexts.get(key) != null && this.mergedTexts.get(key).get(this.languageCode) != null ? replacePlaceholders(this.mergedTexts.get(key).get(this.languageCode), mergePlaceholders(extraPlaceholders)) : null;
            if (configText == null || configText.length() <= 0) {
                String defaultConfigText = this.mergedTexts.get(key) != null && this.mergedTexts.get(key).get(this.defaultLanguage) != null ? replacePlaceholders(this.mergedTexts.get(key).get(this.defaultLanguage), mergePlaceholders(extraPlaceholders)) : null;
                if (defaultConfigText == null || defaultConfigText.length() <= 0) {
                    String resourceText = lookupResourceText(key, this.languageCode, extraPlaceholders);
                    // A result equal to the key counts as missing, because lookupResourceText
                    // returns the key when no resource exists.
                    if (resourceText == null || resourceText.length() <= 0 || resourceText.equals(key)) {
                        String defaultResourceText = lookupResourceText(key, this.defaultLanguage, extraPlaceholders);
                        if (defaultResourceText != null && defaultResourceText.length() > 0) {
                            return defaultResourceText;
                        }
                        // The key itself is the last fallback.
                        return key;
                    }
                    return resourceText;
                }
                return defaultConfigText;
            }
            return configText;
        } catch (Exception unused) {
            return key;
        }
    }

    public String translate(String key) {
        return lookupResourceText(key, this.languageCode, null);
    }

    /**
     * Switching languages on the shared LocaleResources persists. After a default-language lookup,
     * the resources stay in that language until the next call with another language switches them
     * back.
     */
    public String lookupResourceText(String key, String language, Map<String, String> extraPlaceholders) {
        if (key == null) {
            return "";
        }
        LocaleResources localeResources = this.resourceLookup;
        if (!Intrinsics.areEqual(language, localeResources.languageCode)) {
            localeResources.setLanguage(language);
        }
        // Example: key "notice.content.dismiss" becomes the resource name
        // "didomi_notice.content.dismiss".
        String resourceName = String.format("didomi_%s", Arrays.copyOf(new Object[]{key}, 1));
        Intrinsics.checkNotNullExpressionValue(resourceName, "java.lang.String.format(format, *args)");
        Resources resources = localeResources.resources;
        String text = null;
        if (resources == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resources");
            throw null;
        }
        // localeResources.baseLanguage is passed as the package argument of getIdentifier.
        int identifier = resources.getIdentifier(resourceName, "string", localeResources.baseLanguage);
        // getIdentifier returns 0 when no such string resource exists.
        if (identifier != 0) {
            Resources currentResources = localeResources.resources;
            if (currentResources == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
            text = currentResources.getString(identifier);
        }
        // Keys without a string resource are returned unchanged
        if (text == null) {
            return key;
        }
        return replacePlaceholders(text, mergePlaceholders(extraPlaceholders));
    }

    /**
     * For each placeholder with a non-null value, it first replaces the key with the "%" builder
     * prefix and then the bare key. A prefixed occurrence is therefore replaced as a whole and
     * does not leave the prefix in front of the value. Placeholders whose value is null, such as a
     * missing privacy policy URL, remain as written.
     */
    public static String replacePlaceholders(String text, Map<String, String> placeholders) {
        String result = text;
        for (Map.Entry<String, String> entry : placeholders.entrySet()) {
            String value = entry.getValue();
            if (value != null) {
                result = result.replace(Utils2.builderStartingWith("%").append(entry.getKey()).toString(), value);
                result = result.replace(entry.getKey(), value);
            }
        }
        return result;
    }

    /**
     * Accepts only a non-null code of exactly two characters whose lowercase form is among the
     * config's enabled languages; "EN" is stored as "en". Availability in the master config is not
     * checked. On success it rebuilds the texts and placeholders. LocaleResources switches later,
     * on the next lookup.
     */
    public void setLanguage(String requestedLanguage) throws Exception {
        if (requestedLanguage != null && !requestedLanguage.equals("") && requestedLanguage.length() == 2) {
            if (this.configurationRepository.config.getLanguages().getEnabledLanguages().contains(requestedLanguage.toLowerCase())) {
                try {
                    this.languageCode = requestedLanguage.toLowerCase();
                    this.baseTexts = loadTexts();
                    this.customTexts = this.configurationRepository.config.getTexts();
                    this.mergedTexts = this.baseTexts;
                    this.mergedTexts.putAll(this.customTexts);
                    this.placeholders = buildPlaceholders();
                    return;
                } catch (Exception unused) {
                    // If the rebuild fails, it clears the cache, chooses a language in the same
                    // order as resolveLanguage, and rebuilds again.
                    this.languageCode = null;
                    String language = Locale.getDefault().getLanguage();
                    String defaultLanguage = this.configurationRepository.config.getLanguages().getDefaultLanguage();
                    Set<String> enabledLanguages = this.configurationRepository.config.getLanguages().getEnabledLanguages();
                    Set<String> availableLanguages = this.configurationRepository.masterConfig.getLanguages().getAvailableLanguages();
                    String userDefaultLanguage = this.configurationRepository.masterConfig.getLanguages().getDefaultLanguage();
                    Set<String> enabledInBoth = intersect(enabledLanguages, availableLanguages);
                    boolean defaultEnabled = containsItem(enabledInBoth, defaultLanguage);
                    if (containsItem(enabledInBoth, language)) {
                        this.languageCode = language;
                    } else if (defaultEnabled) {
                        this.languageCode = defaultLanguage;
                    } else if (enabledInBoth.size() > 0) {
                        this.languageCode = enabledInBoth.iterator().next();
                    } else {
                        this.languageCode = userDefaultLanguage;
                    }
                    this.baseTexts = loadTexts();
                    this.customTexts = this.configurationRepository.config.getTexts();
                    this.mergedTexts = this.baseTexts;
                    this.mergedTexts.putAll(this.customTexts);
                    this.placeholders = buildPlaceholders();
                    // Even after recovering, the caller still receives an exception.
                    throw new Exception("Error, language not supported.");
                }
            }
            throw new Exception(Utils2.concatThree("Error, ", requestedLanguage, " language not enabled."));
        }
        // The format check runs first, so a null, empty or wrong-length code fails here before the
        // enabled check.
        throw new Exception("Error, wrong language code format.");
    }
}
