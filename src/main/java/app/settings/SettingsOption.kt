/*
 * Lists the identifiers that settings rows carry and that item callbacks receive to tell which row
 * was used.
 */
package app.settings

enum class SettingsOption {
    SHOW_COMPLETED_COLORS,
    HIDE_COLORED_PICTURES,
    DISCOLOR_ALL_PICTURES,
    DISABLE_HINTS,
    EMPTY_BLOCK,
    HOW_TO_PLAY,
    STATISTICS,
    REVOKE_GDPR,
    EULA,
    PRIVACY_POLICY,
    LEGAL_NOTES,
    HELP,
    REMOVE_ADS,
    RESTORE_PURCHASES,
    INFO,
    DEV_OPTIONS,
    IS_PREMIUM, STAGE, FORCE_DATE, SELECT_FORCED_DATE, ENABLE_LANDSCAPE_PHONE,
}
