/*
 * Converts the info system answer item by item. Each item's block picks its InfoBlockItem kind
 * from getInfoSystemType, and its placement is mapped separately, with spot and app position
 * resolved by lookup functions. The item id pairs the block id with the placement id, so one block
 * used in two placements gives two distinct ids.
 */
package com.garvolor.colorbynumber.data.mapper

import com.garvolor.colorbynumber.data.model.infosystem.response.InfoSystemInfoBlock
import com.garvolor.colorbynumber.data.model.infosystem.response.InfoSystemItemPlacement
import com.garvolor.colorbynumber.data.model.infosystem.response.InfoSystemItemResponse
import com.garvolor.colorbynumber.data.model.infosystem.response.InfoSystemResponseModel
import com.garvolor.colorbynumber.domain.model.infosystem.InfoBlockItem
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemId
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItem
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItemType
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemModel
import com.garvolor.colorbynumber.domain.model.infosystem.PlacementItem
import com.garvolor.colorbynumber.domain.model.infosystem.getAppPosition
import com.garvolor.colorbynumber.domain.model.infosystem.getInfoSystemSpot
import com.garvolor.colorbynumber.domain.model.infosystem.getInfoSystemType

/**
 * The server's info system as the domain model, keeping [originJson] beside the items. Items of
 * an unknown block type, and in-app blocks without a product id, are left out.
 */
fun InfoSystemResponseModel.toDomain(originJson: String): InfoSystemModel =
    InfoSystemModel(
        items = data.items.mapNotNull { it.toDomain() },
        originJson = originJson,
    )

private fun InfoSystemItemResponse.toDomain(): InfoSystemItem? {
    // A block that maps to null drops the whole item, placement included.
    val block = infoBlock.toDomain() ?: return null
    return InfoSystemItem(
        id = InfoSystemId(blockId = infoBlock.id, placementId = placement.id),
        infoBlock = block,
        placement = placement.toDomain(),
    )
}

private fun InfoSystemInfoBlock.toDomain(): InfoBlockItem? =
    when (val itemType = getInfoSystemType(type)) {
        // A custom link turns a missing link, text, button text or title into an empty string but
        // keeps both images nullable.
        InfoSystemItemType.CUSTOM_LINK -> InfoBlockItem.Common(
            type = itemType,
            link = link.orEmpty(),
            imageBackground = imageBackground,
            imageButton = imageButton,
            text = text.orEmpty(),
            buttonText = buttonText.orEmpty(),
            title = title.orEmpty(),
        )
        InfoSystemItemType.DAILY -> InfoBlockItem.Daily(itemType)
        InfoSystemItemType.EVENT -> InfoBlockItem.Event(itemType)
        InfoSystemItemType.INAPP -> productId?.let { InfoBlockItem.InApp(itemType, it) }
        // getInfoSystemType gives null for a type it does not know.
        null -> null
    }

/**
 * Cooldown, show count and stop flag pass through unchanged; the app position is looked up only
 * when one is present.
 */
private fun InfoSystemItemPlacement.toDomain(): PlacementItem =
    PlacementItem(
        spot = getInfoSystemSpot(spot),
        cooldownHours = cooldownHours,
        showsNumber = showsNumber,
        appPosition = appPosition?.let { getAppPosition(it) },
        stopAfterClick = stopAfterClick,
    )
