/*
 * Handles info block clicks and shows by looking the item up in InfoSystemRepository by placement
 * id, acting on it and reporting it to AnalyticsTracker. A click resolves the item in the scope
 * obtained from viewModelScope, then passes a premium trigger to PremiumManager or routes to the
 * block's link, then reports in a separate GlobalScope launch. A show only reports, entirely in
 * GlobalScope. Two private mappings turn the placement kind and link type into analytics enums.
 */
package app.info.viewmodel

import app.core.RequestProvider
import app.domain.device.PremiumManager
import app.domain.repository.InfoSystemRepository
import app.info.model.AnalyticsTracker
import app.info.model.InfoBlockPlacement
import app.info.model.PremiumTrigger
import app.info.model.ShareTarget
import app.infosystem.config.InfoBlockUi
import app.infosystem.config.LinkType
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemId
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class InfoSystemActions(
    private val router: Router,
    private val viewModelScope: t.a<CoroutineScope>,
    private val premiumManager: PremiumManager,
    private val analytics: AnalyticsTracker,
    private val dispatchers: RequestProvider,
    private val infoSystemRepository: InfoSystemRepository
) : IInfoSystemActions {

    override fun onInfoBlockClicked(itemId: String) {
        viewModelScope.get().launch {
            // A null lookup ends the coroutine here, so there is no premium trigger, no navigation
            // and no click report.
            val item = infoSystemRepository.getProfileByKey(itemId) ?: return@launch
            val infoBlock = item.infoBlock

            // Premium blocks open the premium offer, other blocks follow their link
            if (infoBlock.type == LinkType.PREMIUM) {
                // With no else branch, a new InfoBlockUi kind must be added here and in
                // toPlacement; a News placement with a PREMIUM link gives INFO_BLOCK_NEWS.
                val trigger = when (item.placement.kind) {
                    InfoBlockUi.Banner -> PremiumTrigger.INFO_BLOCK_BANNER
                    InfoBlockUi.GameEnd -> PremiumTrigger.INFO_BLOCK_GAME_END
                    InfoBlockUi.Popup -> PremiumTrigger.INFO_BLOCK_POPUP
                    InfoBlockUi.Header -> PremiumTrigger.INFO_BLOCK_HEADER
                    InfoBlockUi.News -> PremiumTrigger.INFO_BLOCK_NEWS
                }
                premiumManager.track(trigger)
            } else {
                router.navigateTo(infoBlock.link)
            }

            // This is a separate GlobalScope launch, so the report neither holds up this coroutine
            // nor is cancelled with the view-model scope; it starts after the premium or
            // navigation call returns.
            GlobalScope.launch(dispatchers.createMaybe()) {
                analytics.trackInfoBlock(
                    placement = item.placement.kind.toPlacement(),
                    shareTarget = infoBlock.type.toShareTarget(),
                    placementId = item.placement.key,
                    infoBlockId = infoBlock.id
                )
            }
        }
    }

    override fun onInfoBlockShown(itemId: String) {
        // Unlike a click, the lookup also runs in GlobalScope; a null item reports nothing.
        GlobalScope.launch(dispatchers.createMaybe()) {
            infoSystemRepository.getProfileByKey(itemId)?.let { item ->
                analytics.trackInfoBlockShown(
                    placement = item.placement.kind.toPlacement(),
                    shareTarget = item.infoBlock.type.toShareTarget(),
                    placementId = item.placement.key,
                    infoBlockId = item.infoBlock.id
                )
            }
        }
    }

    // The item and id overloads go by the placement id, the key the string overloads take.
    override fun onInfoBlockClicked(item: InfoSystemItem) = onInfoBlockClicked(item.id.placementId)

    override fun onInfoBlockShown(item: InfoSystemItem) = onInfoBlockShown(item.id.placementId)

    override fun onInfoBlockClicked(id: InfoSystemId) = onInfoBlockClicked(id.placementId)

    override fun onInfoBlockShown(id: InfoSystemId) = onInfoBlockShown(id.placementId)

    /**
     * Maps name for name, so the News placement above becomes InfoBlockPlacement.NEWS.
     */
    private fun InfoBlockUi.toPlacement(): InfoBlockPlacement = when (this) {
        InfoBlockUi.Banner -> InfoBlockPlacement.BANNER
        InfoBlockUi.GameEnd -> InfoBlockPlacement.GAME_END
        InfoBlockUi.Popup -> InfoBlockPlacement.POPUP
        InfoBlockUi.Header -> InfoBlockPlacement.HEADER
        InfoBlockUi.News -> InfoBlockPlacement.NEWS
    }

    /**
     * Also maps name for name, so a PREMIUM link is reported as ShareTarget.PREMIUM even though
     * the click went to PremiumManager rather than the router.
     */
    private fun LinkType.toShareTarget(): ShareTarget = when (this) {
        LinkType.FACEBOOK -> ShareTarget.FACEBOOK
        LinkType.FACEBOOK_MESSENGER -> ShareTarget.FACEBOOK_MESSENGER
        LinkType.NEWS -> ShareTarget.NEWS
        LinkType.PREMIUM -> ShareTarget.PREMIUM
        LinkType.CUSTOM -> ShareTarget.CUSTOM
        LinkType.INSTAGRAM -> ShareTarget.INSTAGRAM
    }
}
