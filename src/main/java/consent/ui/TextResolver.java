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

/**
 * Resolves UI text for the current language from config texts first, then string resources, with
 * placeholder substitution.
 */
public class TextResolver {
    public Map<String, Map<String, String>> baseTexts;
    public ConfigLoader configurationRepository;
    public String defaultLanguage;
    public HashMap<String, String> placeholders;
    public Map<String, Map<String, String>> mergedTexts;
    public Map<String, Map<String, String>> customTexts;
    public LocaleResources resourceLookup;
    public String languageCode = null;

    public TextResolver(Resources resources, DeviceInfo deviceInfo, ConfigLoader remoteConfiguration) {
        this.configurationRepository = remoteConfiguration;
        this.baseTexts = loadTexts();
        this.customTexts = remoteConfiguration.config.getTexts();
        // mergedTexts is the same map object as baseTexts. putAll lets config texts override
        // built-in keys and changes baseTexts as well.
        this.mergedTexts = this.baseTexts;
        this.mergedTexts.putAll(this.customTexts);
        // Must run before LocaleResources is built, because it sets languageCode, which every
        // later lookup reads.
        String resolveLanguage = resolveLanguage();
        this.defaultLanguage = this.configurationRepository.config.getLanguages().getDefaultLanguage();
        this.resourceLookup = new LocaleResources(resources, deviceInfo, resolveLanguage);
        this.placeholders = buildPlaceholders();
    }

    /**
     * Both spellings of the site-name placeholder map to the app name.
     */
    public final HashMap<String, String> buildPlaceholders() {
        HashMap<String, String> hashMap = new HashMap<>();
        DidomiConfig.AppSettings app = this.configurationRepository.config.getApp();
        String applicationName = app.getName();
        hashMap.put("{privacyPolicyURL}", app.getPrivacyPolicyUrl());
        hashMap.put("{websiteName}", applicationName);
        hashMap.put("{website_name}", applicationName);
        return hashMap;
    }

    /**
     * Caller values override defaults on equal keys, and a null map gives only the defaults. The
     * copy leaves placeholders unchanged.
     */
    public final Map<String, String> mergePlaceholders(Map<String, String> map) {
        HashMap hashMap = new HashMap(this.placeholders);
        if (map != null) {
            hashMap.putAll(map);
        }
        return hashMap;
    }

    public final Set<String> intersect(Set<String> set, Set<String> set2) {
        HashSet hashSet = new HashSet();
        for (String str : set) {
            if (containsItem(set2, str)) {
                hashSet.add(str);
            }
        }
        return hashSet;
    }

    /**
     * Linear scan with equals, so matching is case-sensitive; an empty set gives false.
     */
    public final boolean containsItem(Set<String> set, String str) {
        Iterator<String> it = set.iterator();
        boolean z = false;
        while (it.hasNext() && !z) {
            z = it.next().equals(str);
        }
        return z;
    }

    /**
     * A content block adds keys only when config, section and content are all non-null. Each value
     * maps language code to text.
     */
    public final Map<String, Map<String, String>> loadTexts() {
        HashMap hashMap = new HashMap();
        DidomiConfig didomiConfig = this.configurationRepository.config;
        if (didomiConfig != null && didomiConfig.getPreferences() != null && didomiConfig.getPreferences().getContent() != null) {
            DidomiConfig.PreferencesSettings.PreferencesContent content = didomiConfig.getPreferences().getContent();
            hashMap.put("preferences.content.agreeToAll", content.getAgreeToAll());
            hashMap.put("preferences.content.disagreeToAll", content.getDisagreeToAll());
            hashMap.put("preferences.content.save", content.getSave());
            hashMap.put("preferences.content.text", content.getText());
            hashMap.put("preferences.content.title", content.getTitle());
            hashMap.put("preferences.content.textVendors", content.getTextVendors());
            hashMap.put("preferences.content.subTextVendors", content.getSubTextVendors());
        }
        if (didomiConfig != null && didomiConfig.getNotice() != null && didomiConfig.getNotice().getContent() != null) {
            DidomiConfig.NoticeSettings.NoticeContent content2 = didomiConfig.getNotice().getContent();
            hashMap.put("notice.content.notice", content2.getNotice());
            hashMap.put("notice.content.dismiss", content2.getDismiss());
            hashMap.put("notice.content.learnMore", content2.getLearnMore());
        }
        return hashMap;
    }

    /**
     * A language counts only if both config and user settings enable it. Only the input is
     * lowercased, so stored uppercase entries never match.
     */
    public boolean isLanguageEnabled(String str) {
        HashSet hashSet = new HashSet();
        Set<String> enabledLanguages = this.configurationRepository.config.getLanguages().getEnabledLanguages();
        Set<String> enabledLanguages2 = this.configurationRepository.masterConfig.getLanguages().getAvailableLanguages();
        for (String str2 : enabledLanguages) {
            if (containsItem(enabledLanguages2, str2)) {
                hashSet.add(str2);
            }
        }
        return hashSet.contains(str.toLowerCase());
    }

    /**
     * A missing map, a missing language or a null value gives "" rather than null.
     */
    public String getLocalizedValue(Map<String, String> map) {
        return (map == null || !map.containsKey(this.languageCode) || map.get(this.languageCode) == null) ? "" : map.get(this.languageCode);
    }

    public String resolveText(Map<String, String> map, String str) {
        String replacePlaceholders;
        // Config text for the current language wins. Otherwise the string resource named by str is
        // used.
        if (map != null && map.containsKey(this.languageCode) && (replacePlaceholders = replacePlaceholders(map.get(this.languageCode), this.placeholders)) != null) {
            return replacePlaceholders;
        }
        return lookupResourceText(str, this.languageCode, null);
    }

    /**
     * Cached: once languageCode is set, the locale is not checked again.
     */
    public String resolveLanguage() {
        String str = this.languageCode;
        if (str != null) {
            return str;
        }
        String language = Locale.getDefault().getLanguage();
        String defaultLanguage = this.configurationRepository.config.getLanguages().getDefaultLanguage();
        Set<String> enabledLanguages = this.configurationRepository.config.getLanguages().getEnabledLanguages();
        Set<String> enabledLanguages2 = this.configurationRepository.masterConfig.getLanguages().getAvailableLanguages();
        String defaultLanguage2 = this.configurationRepository.masterConfig.getLanguages().getDefaultLanguage();
        // Order: device language, then config default, each only if both sides enable it. Next
        // comes any element of the intersection in HashSet order, then the user default unchecked.
        // Example: config {en,fr}, user {fr,de}, device "en", default "en": intersection {fr},
        // result "fr".
        Set<String> intersect = intersect(enabledLanguages, enabledLanguages2);
        boolean containsItem = containsItem(intersect, defaultLanguage);
        if (containsItem(intersect, language)) {
            this.languageCode = language;
        } else if (containsItem) {
            this.languageCode = defaultLanguage;
        } else if (intersect.size() > 0) {
            this.languageCode = intersect.iterator().next();
        } else {
            this.languageCode = defaultLanguage2;
        }
        return this.languageCode;
    }

    /**
     * Fallback order: config text in the current language, then config text in the default
     * language, then resources in the current language, then resources in the default language,
     * then the key itself. Empty strings count as missing. Any exception also returns the key.
     */
    public String getTextOrFallback(String str, Map<String, String> map) {
        try {
            String replacePlaceholders = this.mergedTexts.get(str) != null && this.mergedTexts.get(str).get(this.languageCode) != null ? replacePlaceholders(this.mergedTexts.get(str).get(this.languageCode), mergePlaceholders(map)) : null;
            if (replacePlaceholders == null || replacePlaceholders.length() <= 0) {
                String replacePlaceholders2 = this.mergedTexts.get(str) != null && this.mergedTexts.get(str).get(this.defaultLanguage) != null ? replacePlaceholders(this.mergedTexts.get(str).get(this.defaultLanguage), mergePlaceholders(map)) : null;
                if (replacePlaceholders2 == null || replacePlaceholders2.length() <= 0) {
                    String translate = lookupResourceText(str, this.languageCode, map);
                    // A resource lookup that returns the key itself means no resource exists.
                    if (translate == null || translate.length() <= 0 || translate.equals(str)) {
                        String lookupResourceText = lookupResourceText(str, this.defaultLanguage, map);
                        if (lookupResourceText != null && lookupResourceText.length() > 0) {
                            return lookupResourceText;
                        }
                        return str;
                    }
                    return translate;
                }
                return replacePlaceholders2;
            }
            return replacePlaceholders;
        } catch (Exception unused) {
            return str;
        }
    }

    public String translate(String str) {
        return lookupResourceText(str, this.languageCode, null);
    }

    /**
     * A null key gives "". Changing language switches the shared LocaleResources, which later
     * calls also use.
     */
    public String lookupResourceText(String str, String str2, Map<String, String> map) {
        if (str == null) {
            return "";
        }
        LocaleResources localeResources = this.resourceLookup;
        if (!Intrinsics.areEqual(str2, localeResources.languageCode)) {
            localeResources.setLanguage(str2);
        }
        // Resource names are the key with this fixed prefix.
        String format = String.format("didomi_%s", Arrays.copyOf(new Object[]{str}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        Resources resources = localeResources.resources;
        String str3 = null;
        if (resources == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resources");
            throw null;
        }
        // 0 means no such resource. baseLanguage is passed as the package to search.
        int identifier = resources.getIdentifier(format, "string", localeResources.baseLanguage);
        if (identifier != 0) {
            Resources resources2 = localeResources.resources;
            if (resources2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
            str3 = resources2.getString(identifier);
        }
        // Keys without a string resource are returned unchanged
        if (str3 == null) {
            return str;
        }
        return replacePlaceholders(str3, mergePlaceholders(map));
    }

    /**
     * Each key is replaced with a leading "%" first, then bare, so "%{websiteName}" leaves no
     * stray "%". Null values are skipped. Example: "%{websiteName} x" with "App" gives "App x".
     */
    public static String replacePlaceholders(String str, Map<String, String> map) {
        String str2 = str;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String value = entry.getValue();
            if (value != null) {
                str2 = str2.replace(Utils2.builderStartingWith("%").append(entry.getKey()).toString(), value);
                str2 = str2.replace(entry.getKey(), value);
            }
        }
        return str2;
    }

    /**
     * Accepts only two-character codes that config enables, matched after lowercasing. Anything
     * else throws without changing state.
     */
    public void setLanguage(String str) throws Exception {
        if (str != null && !str.equals("") && str.length() == 2) {
            if (this.configurationRepository.config.getLanguages().getEnabledLanguages().contains(str.toLowerCase())) {
                try {
                    this.languageCode = str.toLowerCase();
                    this.baseTexts = loadTexts();
                    this.customTexts = this.configurationRepository.config.getTexts();
                    this.mergedTexts = this.baseTexts;
                    this.mergedTexts.putAll(this.customTexts);
                    this.placeholders = buildPlaceholders();
                    return;
                } catch (Exception unused) {
                    this.languageCode = null;
                    String language = Locale.getDefault().getLanguage();
                    String defaultLanguage = this.configurationRepository.config.getLanguages().getDefaultLanguage();
                    Set<String> enabledLanguages = this.configurationRepository.config.getLanguages().getEnabledLanguages();
                    Set<String> enabledLanguages2 = this.configurationRepository.masterConfig.getLanguages().getAvailableLanguages();
                    String defaultLanguage2 = this.configurationRepository.masterConfig.getLanguages().getDefaultLanguage();
                    Set<String> intersect = intersect(enabledLanguages, enabledLanguages2);
                    boolean containsItem = containsItem(intersect, defaultLanguage);
                    if (containsItem(intersect, language)) {
                        this.languageCode = language;
                    } else if (containsItem) {
                        this.languageCode = defaultLanguage;
                    } else if (intersect.size() > 0) {
                        this.languageCode = intersect.iterator().next();
                    } else {
                        this.languageCode = defaultLanguage2;
                    }
                    this.baseTexts = loadTexts();
                    this.customTexts = this.configurationRepository.config.getTexts();
                    this.mergedTexts = this.baseTexts;
                    this.mergedTexts.putAll(this.customTexts);
                    this.placeholders = buildPlaceholders();
                    throw new Exception("Error, language not supported.");
                }
            }
            throw new Exception(Utils2.concatThree("Error, ", str, " language not enabled."));
        }
        throw new Exception("Error, wrong language code format.");
    }
}
