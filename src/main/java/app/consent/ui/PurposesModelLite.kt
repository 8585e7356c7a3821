/*
 * Declares a purposes view model that adds nothing to ConsentDetailViewModel and passes its three
 * dependencies straight to that base.
 */
package app.consent.ui

import consent.config.ConfigLoader
import consent.event.EventDispatcher
import consent.ui.TextResolver

internal class PurposesModelLite(
        configurationRepository: ConfigLoader,
        eventsRepository: EventDispatcher,
        languagesHelper: TextResolver
) : ConsentDetailViewModel(configurationRepository, eventsRepository, languagesHelper)
