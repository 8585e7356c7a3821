/*
 * Reports info-block impressions and clicks to analytics and, for a click on a common block, opens
 * that block's link through the router. Callers can pass a full InfoSystemItem, an InfoSystemId or
 * a string key. The id and string overloads start a coroutine on the application scope, look the
 * item up through the info-system interactor, and then call the matching item overload, so all
 * reporting goes through one path. Two companion helpers map the item's placement spot and block
 * type onto analytics enum values.
 */
package com.garvolor.colorbynumber.domain.base

import app.info.viewmodel.IInfoSystemActions
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsInfoSystemContentParam
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsInfoSystemPositionParam
import com.garvolor.colorbynumber.domain.model.infosystem.InfoBlockItem
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemId
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItem
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItemSpot
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItemType
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Holds no mutable fields, so what each call does depends only on the injected router and
 * interactors.
 */
class InfoSystemActions @Inject constructor(
    private val router: IOpenLinkRouter,
    private val analyticsInteractor: IAnalyticsInteractor,
    dispatchers: IDispatchers,
    private val applicationScope: IApplicationScope,
    private val infoSystemInteractor: IInfoSystemInteractor,
) : IInfoSystemActions {
    /**
     * Analytics is submitted before any navigation, so a click is reported even for block types
     * that open nothing.
     */
    override fun onInfoBlockClicked(item: InfoSystemItem) {
        analyticsInteractor.submitInfoBlockClicked(
            position = toPositionParam(item),
            content = toContentParam(item.infoBlock.type),
            placementId = item.id.placementId,
            infoBlockId = item.id.blockId,
        )

        // Only Common blocks carry a link to open; a click on a Daily, Event or InApp block ends
        // after the analytics call.
        when (item.infoBlock) {
            is InfoBlockItem.Common -> router.openLink(link = item.infoBlock.link)
            is InfoBlockItem.Daily,
            is InfoBlockItem.Event,
            is InfoBlockItem.InApp -> return
        }
    }

    /**
     * Sends the same four parameters as a click report but does no navigation.
     */
    override fun onInfoBlockShown(item: InfoSystemItem) {
        analyticsInteractor.submitInfoBlockShown(
            position = toPositionParam(item),
            content = toContentParam(item.infoBlock.type),
            placementId = item.id.placementId,
            infoBlockId = item.id.blockId,
        )
    }

    /**
     * Returns at once; the lookup and the report run later on the application scope, and an id
     * that matches no item is dropped without any report.
     */
    override fun onInfoBlockShown(id: InfoSystemId) {
        applicationScope.launch {
            val item = infoSystemInteractor.getInfoSystemItem(id) ?: return@launch
            onInfoBlockShown(item)
        }
    }

    /**
     * Uses the same id lookup as the shown overload, then runs the full click path, including
     * opening the link of a Common block.
     */
    override fun onInfoBlockClicked(id: InfoSystemId) {
        applicationScope.launch {
            val item = infoSystemInteractor.getInfoSystemItem(id) ?: return@launch
            onInfoBlockClicked(item)
        }
    }

    /**
     * Looks the key up in the current item list instead of using the interactor's id lookup; a key
     * that matches nothing reports nothing.
     */
    override fun onInfoBlockShown(itemId: String) {
        // A block handed to the screens by its key: the info system keys its items by placement id.
        applicationScope.launch {
            val item = findByPlacementId(itemId) ?: return@launch
            onInfoBlockShown(item)
        }
    }

    /**
     * Click counterpart of the string overload above, with the same handling of an unmatched key.
     */
    override fun onInfoBlockClicked(itemId: String) {
        applicationScope.launch {
            val item = findByPlacementId(itemId) ?: return@launch
            onInfoBlockClicked(item)
        }
    }

    /**
     * Takes only the first emission of the items flow as a snapshot, so it suspends until the flow
     * emits once. If two items share a placement id, the earlier one in list order wins: for ids
     * "a", "b", "a" holding blocks 1, 2 and 3, "a" resolves to block 1.
     */
    private suspend fun findByPlacementId(placementId: String): InfoSystemItem? =
        infoSystemInteractor.infoSystemItemsFlow.first().firstOrNull { it.id.placementId == placementId }

    /**
     * These are pure mappings, so they sit in the companion and need no instance state.
     */
    private companion object {
        /**
         * Maps each spot one to one, with HEAD reported as HEADER; because the when is an
         * expression, a new spot value will not compile until a branch is added here.
         */
        private fun toPositionParam(item: InfoSystemItem): AnalyticsInfoSystemPositionParam =
            when (item.placement.spot) {
                InfoSystemItemSpot.BANNER -> AnalyticsInfoSystemPositionParam.BANNER
                InfoSystemItemSpot.GAME_END -> AnalyticsInfoSystemPositionParam.GAME_END
                InfoSystemItemSpot.POPUP -> AnalyticsInfoSystemPositionParam.POPUP
                InfoSystemItemSpot.HEAD -> AnalyticsInfoSystemPositionParam.HEADER
                InfoSystemItemSpot.NEWS -> AnalyticsInfoSystemPositionParam.NEWS
            }

        /**
         * CUSTOM_LINK is reported as CUSTOM and INAPP as IN_APP; as with the spot mapping, a new
         * item type needs its own branch here.
         */
        private fun toContentParam(type: InfoSystemItemType): AnalyticsInfoSystemContentParam =
            when (type) {
                InfoSystemItemType.CUSTOM_LINK -> AnalyticsInfoSystemContentParam.CUSTOM
                InfoSystemItemType.DAILY -> AnalyticsInfoSystemContentParam.DAILY
                InfoSystemItemType.EVENT -> AnalyticsInfoSystemContentParam.EVENT
                InfoSystemItemType.INAPP -> AnalyticsInfoSystemContentParam.IN_APP
            }
    }
}
