/*
 * Binds the Zendesk SDK to the SupportConfigurator contract. Settings come from an injected
 * provider that is read once, on the first init or show, and reused after that. init sets up the
 * Zendesk core with the URL and ids, sets an anonymous identity named by gdid, then starts Support
 * on that same instance. show builds the help center intent, with a request form attached, and
 * starts it only if an activity is currently available.
 */
package app.support.zendesk

import android.app.Activity
import android.content.Context
import app.consent2.AdNetwork
import app.support.api.HelpCenterComponent.ActivityHolder
import app.support.api.HelpCenterComponent.SupportConfigurator
import app.support.zendesk.ZendeskHelpCenterConfig.HelpCenterGroupType
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.CustomField
import zendesk.support.Support
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.request.RequestActivity

class ZendeskConfigurator(
    private val context: Context,
    private val helpCenterConfiguratorProvider: javax.inject.Provider<ZendeskHelpCenterConfig>,
    private val activityProvider: ActivityHolder
) : SupportConfigurator {

    /**
     * lazy uses synchronized mode by default, so the provider's get is called at most once even if
     * init and show race.
     */
    private val configuratorLazy = lazy { helpCenterConfiguratorProvider.get() }

    override val sdkType: AdNetwork = AdNetwork.Zendesk

    override fun init() {
        val zInstance = Zendesk.INSTANCE
        configuratorLazy.value.run {
            zInstance.init(
                context,
                zendeskUrl, appId, clientId
            )
            zInstance.setIdentity(
                AnonymousIdentity.Builder()
                    .withNameIdentifier(gdid)
                    .build()
            )
        }
        // Support is started with the Zendesk instance only after that instance has been given its
        // settings and identity.
        Support.INSTANCE.init(zInstance)
    }

    override fun show(): Boolean {
        val configurator = configuratorLazy.value

        val helpCenterBuilder = HelpCenterActivity.builder();
        // Used as an expression, this when must cover both enum values, so adding a group type
        // will not compile until a branch is added here.
        val helpCenter = when (configurator.groupType) {
            HelpCenterGroupType.SECTION -> helpCenterBuilder.withArticlesForSectionIds(configurator.groupIds)
            HelpCenterGroupType.CATEGORY -> helpCenterBuilder.withArticlesForCategoryIds(configurator.groupIds)
        }

        val customFormBuilder = RequestActivity.builder()
            .withRequestSubject(configurator.requestSubject)
            .withCustomFields(configurator.customFields.map {
                // Each map entry becomes a CustomField keyed by the key's ticketFieldId rather
                // than its enum name, with the map value passed through untouched.
                CustomField(it.key.ticketFieldId, it.value)
            })
            .config()

        val intent = helpCenter.intent(context, customFormBuilder)

        val activity: Activity? = activityProvider.activity
        // The intent is built even when there is no activity. In that case the method returns
        // false without starting anything, so the caller can tell that the screen was not shown.
        return if (activity == null) {
            false
        } else {
            activity.startActivity(intent)
            true
        }
    }
}
