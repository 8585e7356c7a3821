/*
 * Declares lookups of localized strings and dimensions by enum key instead of raw platform ids.
 * getString2 formats the text for a StringKey with the given arguments, while getStringById takes
 * an id directly.
 */
package app.domain.repository

interface ResourceProvider {

    enum class StringKey {
        APP_NAME,
        CALENDAR_TITLE,
        GALLERY_TITLE,
        BTN_MSG_AD,
        COLLECTION_TITLE,
        SETTINGS_ABOUT_TEXT_FORMAT,
        SETTINGS_ITEM_SHOW_COLORS,
        SETTINGS_ITEM_HIDE_COMPLETED,
        SETTINGS_ITEM_REMOVE_COMPLETED,
        SETTINGS_ITEM_TUTORIAL,
        SETTINGS_ITEM_STATISTICS,
        SETTINGS_ITEM_TERMS,
        SETTINGS_ITEM_PRIVACY,
        SETTINGS_ITEM_LEGAL_NOTES,
        SETTINGS_ITEM_HELP,
        SETTINGS_ITEM_REVOKE_CONSENT,
        SETTINGS_ITEM_REVOKE_CONSENT_DESCRIPTION,
        SETTINGS_ITEM_PURCHASE,
        SETTINGS_ITEM_RESTORE,
        SETTINGS_DISABLE_HINTS,
        STATISTICS_ROW_PICTURES_COMPLETED_FORMAT,
        STATISTICS_ROW_SPENT_TIME_FORMAT,
    }

    fun getString2(key: StringKey, vararg args: Any): String

    fun getStringById(id: Int, vararg args: Any?): String

    /**
     * Pairs each StringKey with an Int that an implementation can resolve; nothing in the Map type
     * forces every key to be present.
     */
    data class KeysContainer(val keys: Map<StringKey, Int>)

    enum class DimenKey {
        BANNER_HEIGHT,
        PALETTE_HEIGHT,
    }

    data class DimenKeysContainer(val keys: Map<DimenKey, Int>)

    fun getDimen(key: DimenKey): Int
}
