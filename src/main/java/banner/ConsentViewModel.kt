/*
 * Passes the config loader, event dispatcher and text resolver to BannerViewModel and also exposes
 * a ConsentState as uiStateRepository.
 */
package banner

import consent.ui.TextResolver
import consent.config.ConfigLoader
import consent.event.EventDispatcher
import consent.ui.view.ConsentState

class ConsentViewModel(
    configurationRepository: ConfigLoader,
    eventsRepository: EventDispatcher,
    languagesHelper: TextResolver,
    val uiStateRepository: ConsentState
) : BannerViewModel(configurationRepository, eventsRepository, languagesHelper)
