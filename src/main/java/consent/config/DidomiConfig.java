/*
 * Gson-bound model of the consent configuration JSON. Each field maps to a key through
 * @SerializedName, and the nested static classes mirror the sections app, notice, preferences,
 * theme, languages and user, plus a texts map. Many getters replace a missing value with a default
 * and write it back into the field, so later reads see the same value and chains such as
 * getApp().getVendors().getIab() never meet null. Others return the raw field and may give null:
 * getGoogle, the PreferencesContent getters, RestrictionSettings' id, purposeId and vendors, and
 * three ButtonStyle colors. Transient fields are skipped by Gson and are set at runtime instead.
 */
package consent.config;

import app.consent.ui.PurposeEntry;
import app.util.Utils2;
import com.google.gson.annotations.SerializedName;
import consent.config.model.GoogleConfig;
import consent.ui.Vendor;
import consent.ui.LocalizedEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class DidomiConfig {

    @SerializedName("app")
    private AppSettings app;

    @SerializedName("notice")
    private NoticeSettings notice;

    @SerializedName("preferences")
    private PreferencesSettings preferences;

    @SerializedName("theme")
    private ThemeSettings theme;

    @SerializedName("languages")
    private LanguageSettings languages;

    /**
     * Nested string maps keyed by string; null until read through getTexts().
     */
    @SerializedName("texts")
    private HashMap<String, Map<String, String>> texts;

    @SerializedName("user")
    private UserSettings user;

    /**
     * App section, holding the vendor settings, the two GDPR flags, custom and essential purposes,
     * and branding strings.
     */
    public static class AppSettings {

        @SerializedName("name")
        private String name;

        @SerializedName("privacyPolicyURL")
        private String privacyPolicyUrl;

        @SerializedName("vendors")
        private VendorSettings vendors;

        @SerializedName("gdprAppliesGlobally")
        private Boolean gdprAppliesGlobally;

        @SerializedName("gdprAppliesWhenUnknown")
        private Boolean gdprAppliesWhenUnknown;

        @SerializedName("customPurposes")
        private List<LocalizedEntity> customPurposes;

        /**
         * Filtered against customPurposes every time getEssentialPurposes() reads it.
         */
        @SerializedName("essentialPurposes")
        private List<String> essentialPurposes;

        @SerializedName("testAllowAndroidTVUI")
        private Boolean testAllowAndroidTVUI;

        @SerializedName("logoUrl")
        private String logoUrl;

        @SerializedName("shouldHideDidomiLogo")
        private Boolean shouldHideDidomiLogo;

        @SerializedName("ignoreCountry")
        private Boolean ignoreCountry;

        /** True when the config asks not to look up the user's country (GDPR then follows the other flags). */
        public boolean shouldIgnoreCountry() {
            // A missing value counts as false.
            return ignoreCountry != null && ignoreCountry;
        }

        /**
         * Creates and stores an empty list when absent, so getEssentialPurposes can always loop
         * over it.
         */
        public List<LocalizedEntity> getCustomPurposes() {
            if (customPurposes == null) {
                customPurposes = new ArrayList<LocalizedEntity>();
            }
            return customPurposes;
        }

        /**
         * Keeps only ids that match the id of some custom purpose, each checked by a linear scan.
         * For example, essentials ["a","b"] with custom purpose ids ["a"] leave ["a"]. With no
         * custom purposes at all, every essential id is dropped.
         */
        public List<String> getEssentialPurposes() {
            if (essentialPurposes == null) {
                essentialPurposes = new ArrayList<String>();
            }
            Iterator<String> iterator = essentialPurposes.iterator();
            while (iterator.hasNext()) {
                String item = iterator.next();
                boolean purposeDefined = false;
                for (LocalizedEntity purpose : getCustomPurposes()) {
                    if (purpose.getId().equals(item)) {
                        purposeDefined = true;
                        break;
                    }
                }
                if (!purposeDefined) {
                    // Removal goes through the iterator, which avoids a
                    // ConcurrentModificationException. It changes the stored list, so dropped ids
                    // stay gone on later calls.
                    iterator.remove();
                }
            }
            return essentialPurposes;
        }

        /**
         * A missing value means true and is stored; getGdprAppliesWhenUnknown follows the same
         * rule.
         */
        public boolean getGdprAppliesGlobally() {
            if (gdprAppliesGlobally == null) {
                gdprAppliesGlobally = true;
            }
            return gdprAppliesGlobally;
        }

        public boolean getGdprAppliesWhenUnknown() {
            if (gdprAppliesWhenUnknown == null) {
                gdprAppliesWhenUnknown = true;
            }
            return gdprAppliesWhenUnknown;
        }

        /**
         * The text getters in this section default to an empty string, never null.
         */
        public String getLogoUrl() {
            if (logoUrl == null) {
                logoUrl = "";
            }
            return logoUrl;
        }

        public String getName() {
            if (name == null) {
                name = "";
            }
            return name;
        }

        public String getPrivacyPolicyUrl() {
            if (privacyPolicyUrl == null) {
                privacyPolicyUrl = "";
            }
            return privacyPolicyUrl;
        }

        /**
         * A missing value means false.
         */
        public boolean getTestAllowAndroidTVUI() {
            if (testAllowAndroidTVUI == null) {
                testAllowAndroidTVUI = false;
            }
            return testAllowAndroidTVUI;
        }

        /**
         * Creates an empty VendorSettings when absent, so getVendors().getIab() can't hit null.
         */
        public VendorSettings getVendors() {
            if (vendors == null) {
                vendors = new VendorSettings();
            }
            return vendors;
        }

        /**
         * Returns a boxed Boolean that is false when the key is absent.
         */
        public Boolean getShouldHideDidomiLogo() {
            if (shouldHideDidomiLogo == null) {
                shouldHideDidomiLogo = false;
            }
            return shouldHideDidomiLogo;
        }

        /**
         * Vendor section, holding the iab settings, a set of string ids, custom vendor objects and
         * an optional google section.
         */
        public static class VendorSettings {
            @SerializedName("iab")
            private IabSettings iab;

            @SerializedName("didomi")
            private Set<String> didomi;

            /**
             * Parsed through whatever Vendor adapter the Gson instance registers; ConfigLoader
             * registers the VendorTcfV1 adapter for the app config.
             */
            @SerializedName("custom")
            private Set<Vendor> custom;

            @SerializedName("google")
            private GoogleConfig google;

            /**
             * Transient, so Gson neither reads nor writes it. It records that getCustom has
             * already rewritten the custom vendors.
             */
            public transient boolean customVendorsReady = false;

            /**
             * On the first call only, it creates an empty set if absent and rewrites each custom
             * vendor: the policy URL becomes "c:" plus the id (id 42 gives c:42) and the
             * description becomes "custom". Vendors added to the set after that first call are not
             * rewritten.
             */
            public Set<Vendor> getCustom() {
                if (!this.customVendorsReady) {
                    if (this.custom == null) {
                        this.custom = new HashSet<>();
                    }

                    for (Vendor consentVendor : custom) {
                        consentVendor.setPolicyUrl(Utils2.builderStartingWith("c:").append(consentVendor.getId()).toString());
                        consentVendor.setDescription("custom");
                    }

                    this.customVendorsReady = true;
                }

                return custom;
            }

            public Set<String> getDidomi() {
                if (didomi == null) {
                    didomi = new HashSet<>();
                }
                return didomi;
            }

            /**
             * Unlike its siblings, returns null when the config has no google section.
             */
            public GoogleConfig getGoogle() {
                return google;
            }

            /**
             * The default object has all true, requireUpdatedGVL false, empty include and exclude
             * sets, no timeout, no version and enabled true. A missing iab section therefore means
             * no updated list is required, while an iab section lacking that key means one is,
             * through getRequireUpdatedGVL.
             */
            public IabSettings getIab() {
                if (iab == null) {
                    iab = new IabSettings(true, false, null, new HashSet<String>(), new HashSet<String>(), null, true);
                }
                return iab;
            }

            /**
             * TCF vendor-list options. ConfigLoader reads version, requireUpdatedGVL and
             * updateGVLTimeout, and isEnabled combines the config's enabled flag with a runtime
             * default.
             */
            public static class IabSettings{


                //IAB Settings
                @SerializedName("all")
                private Boolean all;
                @SerializedName("requireUpdatedGVL")
                private Boolean requireUpdatedGVL;
                @SerializedName("updateGVLTimeout")
                private Integer updateGVLTimeout;
                @SerializedName("include")
                private Set<String> include;
                @SerializedName("exclude")
                private Set<String> exclude;
                @SerializedName("version")
                private Integer version;
                @SerializedName("enabled")
                private Boolean enabled;
                @SerializedName("restrictions")
                private List<RestrictionSettings> restrictions;

                //Set by the loader; combined with the "enabled" flag in isEnabled()
                public transient boolean defaultEnabled = true;


                /**
                 * Used for the default instance in getIab(). Gson builds parsed instances without
                 * a no-argument constructor, so it does not call this one.
                 */
                public IabSettings(Boolean all, Boolean requireUpdatedGVL, Integer updateGVLTimeout, Set<String> include, Set<String> exclude, Integer version, Boolean enabled) {
                    this.all = all;
                    this.requireUpdatedGVL = requireUpdatedGVL;
                    this.updateGVLTimeout = null;
                    this.include = include;
                    this.exclude = exclude;
                    this.version = null;
                    this.enabled = enabled;
                }


                /**
                 * A missing value means true and is stored.
                 */
                public boolean getAll() {
                    if (all == null) {
                        all = true;
                    }
                    return all;
                }


                public Set<String> getExclude() {
                    if (exclude == null) {
                        exclude = new HashSet<>();
                    }
                    return exclude;
                }

                public Set<String> getInclude() {
                    if (include == null) {
                        include = new HashSet<>();
                    }
                    return include;
                }

                /**
                 * Defaults to true when the key is missing, which makes loadVendorList pass no
                 * asset file name.
                 */
                public boolean getRequireUpdatedGVL() {
                    if (requireUpdatedGVL == null) {
                        requireUpdatedGVL = true;
                    }
                    return requireUpdatedGVL;
                }

                public List<RestrictionSettings> getRestrictions() {
                    if (restrictions == null) {
                        restrictions = new ArrayList<>();
                    }
                    return restrictions;
                }

                /**
                 * A missing value means 0; loadVendorList multiplies it by 1000.
                 */
                public int getUpdateGVLTimeout() {
                    if (updateGVLTimeout == null) {
                        updateGVLTimeout = 0;
                    }
                    return updateGVLTimeout;
                }

                /**
                 * A missing enabled flag defers to defaultEnabled; otherwise both must be true.
                 * For example, enabled=true with defaultEnabled=false gives false, so the loader's
                 * flag can switch the setting off but never on against the config.
                 */
                public boolean isEnabled() {
                    if (enabled == null) {
                        return defaultEnabled;
                    } else{
                        return enabled && defaultEnabled;
                    }
                }

                /**
                 * An absent version matches no v, and a present one is unboxed for the comparison.
                 */
                public boolean hasVersion(int v) {
                    return version != null && version == v;
                }

                /**
                 * One restriction entry made of a purpose, a vendor selection and a type string.
                 * Its id, purposeId and vendors return null when absent.
                 */
                public static class RestrictionSettings {
                    @SerializedName("id")
                    private String id;

                    @SerializedName("purposeId")
                    private String purposeId;

                    @SerializedName("vendors")
                    private RestrictionVendors vendors;

                    @SerializedName("restrictionType")
                    private String restrictionType;

                    public String getId() {
                        return id;
                    }

                    public String getPurposeId() {
                        return purposeId;
                    }

                    /**
                     * A missing type reads as "unknown" and is stored.
                     */
                    public String getRestrictionType() {
                        if (this.restrictionType == null) {
                            this.restrictionType = "unknown";
                        }
                        return this.restrictionType;
                    }

                    public RestrictionVendors getVendors() {
                        return vendors;
                    }

                    /**
                     * The type defaults to "unknown" and the ids to an empty set, both stored on
                     * first read.
                     */
                    public static class RestrictionVendors {
                        @SerializedName("type")
                        private String type;

                        @SerializedName("ids")
                        private Set<String> ids;

                        public Set<String> getIds() {
                            if (this.ids == null) {
                                this.ids = new HashSet<>();
                            }
                            return this.ids;
                        }

                        public String getType() {
                            if (this.type == null) {
                                this.type = "unknown";
                            }
                            return this.type;
                        }
                    }
                }
            }
        }
    }

    /**
     * Notice section with display, timing and wording options.
     */
    public static class NoticeSettings {
        @SerializedName("daysBeforeShowingAgain")
        private Integer daysBeforeShowingAgain;

        @SerializedName("enable")
        private Boolean enable;

        @SerializedName("content")
        private NoticeContent content;

        @SerializedName("position")
        private String position;

        @SerializedName("type")
        private String type;

        @SerializedName("denyAsPrimary")
        private Boolean denyAsPrimary;

        public NoticeContent getContent() {
            if (content == null) {
                content = new NoticeContent();
            }
            return content;
        }

        /**
         * Boxed Integer; a missing value means 0.
         */
        public Integer getDaysBeforeShowingAgain() {
            if (daysBeforeShowingAgain == null) {
                daysBeforeShowingAgain = 0;
            }
            return daysBeforeShowingAgain;
        }

        /**
         * Any value other than exactly "bottom", including null or a different case, is replaced
         * by "popup" and stored, so only those two values come out.
         */
        public String getPosition() {
            if (!"bottom".equals(position)) {
                position = "popup";
            }
            return position;
        }

        /**
         * A missing value means false, and enable below means true when missing.
         */
        public boolean getDenyAsPrimary() {
            if (denyAsPrimary == null) {
                denyAsPrimary = false;
            }
            return denyAsPrimary;
        }

        public boolean getEnable() {
            if (enable == null) {
                enable = true;
            }
            return enable;
        }

        /**
         * Only the exact string "optin" counts; a missing type means not opt-in.
         */
        public boolean isOptIn() {
            return "optin".equals(type);
        }

        /**
         * Text maps for the notice. Every getter returns a stored empty map instead of null.
         */
        public static class NoticeContent {
            @SerializedName("notice")
            private Map<String, String> notice;

            @SerializedName("dismiss")
            private Map<String, String> dismiss;

            @SerializedName("learnMore")
            private Map<String, String> learnMore;

            @SerializedName("deny")
            private Map<String, String> deny;

            @SerializedName("viewOurPartners")
            private Map<String, String> viewOurPartners;

            @SerializedName("privacyPolicy")
            private Map<String, String> privacyPolicy;

            public Map<String, String> getDismiss() {
                if (dismiss == null) {
                    dismiss = new HashMap<>();
                }
                return dismiss;
            }

            public Map<String, String> getDeny() {
                if (deny == null) {
                    deny = new HashMap<>();
                }
                return deny;
            }

            public Map<String, String> getLearnMore() {
                if (learnMore == null) {
                    learnMore = new HashMap<>();
                }
                return learnMore;
            }

            public Map<String, String> getNotice() {
                if (notice == null) {
                    notice = new HashMap<>();
                }
                return notice;
            }

            public Map<String, String> getViewOurPartners() {
                if (viewOurPartners == null) {
                    viewOurPartners = new HashMap<>();
                }
                return viewOurPartners;
            }

            public Map<String, String> getPrivacyPolicy() {
                if (privacyPolicy == null) {
                    privacyPolicy = new HashMap<>();
                }
                return privacyPolicy;
            }
        }
    }

    /**
     * Preferences section with visibility rules, categories and wording.
     */
    public static class PreferencesSettings {

        @SerializedName("showWhenConsentIsMissing")
        private Boolean showWhenConsentIsMissing;

        @SerializedName("canCloseWhenConsentIsMissing")
        private Boolean canCloseWhenConsentIsMissing;

        @SerializedName("content")
        private PreferencesContent content;

        @SerializedName("categories")
        private List<PurposeEntry> categories;

        @SerializedName("disableButtonsUntilScroll")
        private Boolean disableButtonsUntilScroll;

        @SerializedName("enable")
        private Boolean enable;

        /** Whether showNotice also opens the preferences; off unless the config turns it on. */
        public boolean isEnabled() {
            return enable != null && enable;
        }

        /**
         * A missing value means true; disableButtonsUntilScroll and showWhenConsentIsMissing mean
         * false when missing.
         */
        public boolean getCanCloseWhenConsentIsMissing() {
            if (canCloseWhenConsentIsMissing == null) {
                canCloseWhenConsentIsMissing = true;
            }
            return canCloseWhenConsentIsMissing;
        }

        public PreferencesContent getContent() {
            if (content == null) {
                content = new PreferencesContent();
            }
            return content;
        }

        public boolean getDisableButtonsUntilScroll() {
            if (disableButtonsUntilScroll == null) {
                disableButtonsUntilScroll = false;
            }
            return disableButtonsUntilScroll;
        }

        /**
         * Creates and stores an empty list when absent.
         */
        public List<PurposeEntry> getCategories() {
            if (categories == null) {
                categories = new ArrayList<>();
            }
            return categories;
        }

        public boolean getShowWhenConsentIsMissing() {
            if (showWhenConsentIsMissing == null) {
                showWhenConsentIsMissing = false;
            }
            return showWhenConsentIsMissing;
        }

        /**
         * Unlike NoticeContent, these getters return the raw field, so each is null when its key
         * is absent and callers must check.
         */
        public static class PreferencesContent {
            @SerializedName("agreeToAll")
            private Map<String, String> agreeToAll;

            @SerializedName("disagreeToAll")
            private Map<String, String> disagreeToAll;

            @SerializedName("save")
            private Map<String, String> save;

            @SerializedName("text")
            private Map<String, String> text;

            @SerializedName("title")
            private Map<String, String> title;

            @SerializedName("textVendors")
            private Map<String, String> textVendors;

            @SerializedName("subTextVendors")
            private Map<String, String> subTextVendors;

            @SerializedName("viewAllPurposes")
            private Map<String, String> viewAllPurposes;

            @SerializedName("bulkActionOnPurposes")
            private Map<String, String> bulkActionOnPurposes;

            @SerializedName("viewOurPartners")
            private Map<String, String> viewOurPartners;

            @SerializedName("bulkActionOnVendors")
            private Map<String, String> bulkActionOnVendors;

            public Map<String, String> getAgreeToAll() {
                return agreeToAll;
            }

            public Map<String, String> getBulkActionOnPurposes() {
                return bulkActionOnPurposes;
            }

            public Map<String, String> getBulkActionOnVendors() {
                return bulkActionOnVendors;
            }

            public Map<String, String> getDisagreeToAll() {
                return disagreeToAll;
            }

            public Map<String, String> getViewOurPartners() {
                return viewOurPartners;
            }

            public Map<String, String> getViewAllPurposes() {
                return viewAllPurposes;
            }

            public Map<String, String> getSave() {
                return save;
            }

            public Map<String, String> getSubTextVendors() {
                return subTextVendors;
            }

            public Map<String, String> getText() {
                return text;
            }

            public Map<String, String> getTextVendors() {
                return textVendors;
            }

            public Map<String, String> getTitle() {
                return title;
            }
        }
    }

    /**
     * User section, holding only the cutoff string read by getIgnoreConsentBeforeDate.
     */
    public static class UserSettings {
        @SerializedName("ignoreConsentBefore")
        private String ignoreConsentBefore;


        /**
         * Returns null for a missing or empty string, for a string that fails to parse, and for
         * any date not strictly before now.
         */
        public Date getIgnoreConsentBeforeDate() {
            if (ignoreConsentBefore == null || ignoreConsentBefore.length() <= 0) {
                return null;
            } else {
                Date parseDate = null;
                if (ignoreConsentBefore != null) {
                    // A fresh formatter on each call, in UTC with a literal Z suffix; a parse
                    // error is swallowed and leaves parseDate null.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                    try {
                        parseDate = formatter.parse(ignoreConsentBefore);
                    } catch (ParseException ignored) {
                    }
                }
                // compareTo below zero means strictly before now; a date equal to now or later
                // gives null.
                if (parseDate != null && parseDate.compareTo(new Date()) < 0) {
                    return parseDate;
                }
                return null;
            }
        }

    }

    /**
     * Language section holding the enabled language codes and the default.
     */
    public static class LanguageSettings {

        @SerializedName("enabled")
        private Set<String> enabledLanguages;

        @SerializedName("default")
        private String defaultLanguage;

        /**
         * "en" when absent, and stored.
         */
        public String getDefaultLanguage() {
            if (defaultLanguage == null) {
                defaultLanguage = "en";
            }
            return defaultLanguage;
        }

        /**
         * Creates and stores an empty set when absent.
         */
        public Set<String> getEnabledLanguages() {
            if (enabledLanguages == null) {
                enabledLanguages = new HashSet<>();
            }
            return enabledLanguages;
        }
    }

    /**
     * Theme section with colors and button styles.
     */
    public static class ThemeSettings {

        @SerializedName("color")
        private String color;

        @SerializedName("linkColor")
        private String linkColor;

        @SerializedName("buttons")
        private ThemeButtons buttons;

        /**
         * Transient, so Gson neither fills nor writes it.
         */
        public transient String colorScheme;

        public ThemeButtons getButtons() {
            if (buttons == null) {
                buttons = new ThemeButtons();
            }
            return buttons;
        }

        /**
         * Both color getters default to the same hex string and store it.
         */
        public String getColor() {
            if (color == null) {
                color = "#05687b";
            }
            return color;
        }

        public String getLinkColor() {
            if (linkColor == null) {
                linkColor = "#05687b";
            }
            return linkColor;
        }

        /**
         * Two button styles, each created empty when absent.
         */
        public static class ThemeButtons {

            @SerializedName("regularButtons")
            private ButtonStyle regularButtons;

            @SerializedName("highlightButtons")
            private ButtonStyle highlightButtons;

            public ButtonStyle getHighlightButtons() {
                if (highlightButtons == null) {
                    highlightButtons = new ButtonStyle();
                }
                return highlightButtons;
            }

            public ButtonStyle getRegularButtons() {
                if (regularButtons == null) {
                    regularButtons = new ButtonStyle();
                }
                return regularButtons;
            }

            /**
             * Background, border and text colors return null when absent; border width and radius
             * default to the string "0".
             */
            public static class ButtonStyle {

                @SerializedName("backgroundColor")
                private String backgroundColor;

                @SerializedName("textColor")
                private String textColor;

                @SerializedName("borderColor")
                private String borderColor;

                @SerializedName("borderWidth")
                private String borderWidth;

                @SerializedName("borderRadius")
                private String borderRadius;

                public String getBackgroundColor() {
                    return backgroundColor;
                }

                public String getBorderColor() {
                    return borderColor;
                }

                public String getBorderRadius() {
                    if (borderRadius == null) {
                        borderRadius = "0";
                    }
                    return borderRadius;
                }

                public String getBorderWidth() {
                    if (borderWidth == null) {
                        borderWidth = "0";
                    }
                    return borderWidth;
                }

                public String getTextColor() {
                    return textColor;
                }
            }
        }
    }

    /**
     * Each top-level getter creates and stores an empty section when absent, which ConfigLoader
     * relies on for chains like getApp().getVendors().getIab().
     */
    public AppSettings getApp() {
        if (app == null) {
            app = new AppSettings();
        }
        return app;
    }

    public LanguageSettings getLanguages() {
        if (languages == null) {
            languages = new LanguageSettings();
        }
        return languages;
    }

    public NoticeSettings getNotice() {
        if (notice == null) {
            notice = new NoticeSettings();
        }
        return notice;
    }

    public PreferencesSettings getPreferences() {
        if (preferences == null) {
            preferences = new PreferencesSettings();
        }
        return preferences;
    }

    /**
     * Creates and stores an empty map when absent.
     */
    public Map<String, Map<String, String>> getTexts() {
        if (texts == null) {
            texts = new HashMap<String, Map<String, String>>();
        }
        return texts;
    }

    public ThemeSettings getTheme() {
        if (theme == null) {
            theme = new ThemeSettings();
        }
        return theme;
    }

    public UserSettings getUser() {
        if (user == null) {
            user = new UserSettings();
        }
        return user;
    }
}
