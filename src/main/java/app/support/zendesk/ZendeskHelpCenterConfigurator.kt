package app.support.zendesk

/**
 * Data class implementation of ZendeskHelpCenterConfig. requestSubject returns the private subject
 * property. The generated equals, copy and toString cover all eight constructor values, subject
 * included.
 */
data class ZendeskHelpCenterConfigurator(
    override val appId: String,
    override val clientId: String,
    override val zendeskUrl: String,
    override val gdid: String,
    override val groupType: ZendeskHelpCenterConfig.HelpCenterGroupType,
    override val groupIds: List<Long>,
    private val subject: String,
    override val customFields: Map<ZendeskHelpCenterConfig.HelpCenterCustomFieldKey, Any>
) : ZendeskHelpCenterConfig {
    override val requestSubject: String
        get() = subject
}
