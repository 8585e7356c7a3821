/*
 * Settings the Zendesk integration reads: SDK credentials and URL, the anonymous identity name,
 * the request subject, which help center section or category ids to list, and values for custom
 * ticket fields.
 */
package app.support.zendesk

interface ZendeskHelpCenterConfig {
    val appId: String
    val clientId: String
    val zendeskUrl: String
    val gdid: String
    val requestSubject: String
    val groupType: HelpCenterGroupType
    val groupIds: List<Long>
    val customFields: Map<HelpCenterCustomFieldKey, Any>

    /**
     * Each key carries the numeric ticket field id that ZendeskConfigurator sends along with the
     * field's value.
     */
    enum class HelpCenterCustomFieldKey(
        val ticketFieldId: Long,
    ) {
        APP_NAME(360016895734),
        GDID(360005894934),
        APP_VERSION(360006965774),
        APP_LANG(360020664053),
        DEVICE(360006875793),
        PLATFORM(360006688593),
        API_VERSION(360006965754)
    }

    /**
     * Decides whether groupIds are read as section ids or as category ids when the help center is
     * shown.
     */
    enum class HelpCenterGroupType {
        SECTION,
        CATEGORY
    }
}
