/*
 * Contract for a support component that supplies a SupportConfigurator, together with what a
 * configurator needs: Zendesk settings, an activity source and a Context.
 */
package app.support.api

import android.content.Context
import app.support.zendesk.ZendeskHelpCenterConfig

interface SupportComponent {
    val configurator: HelpCenterComponent.SupportConfigurator


    interface ConfiguratorDependencies {
        val zendeskConfig: ZendeskHelpCenterConfig
        fun activityProvider(): HelpCenterComponent.ActivityHolder
        val context: Context
    }
}
