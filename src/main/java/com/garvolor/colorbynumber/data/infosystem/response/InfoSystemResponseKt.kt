/*
 * Converts parsed response items into domain objects. Raw type, spot and position strings become
 * enum constants by exact comparison with each constant's value. A string that matches nothing
 * falls back to a default instead of failing: CUSTOM_LINK for the link type, HEAD for the spot and
 * ALL for a non-empty position.
 */
@file:JvmName("InfoSystemResponseKt")

package com.garvolor.colorbynumber.data.infosystem.response

import app.infosystem.config.AppPosition
import app.infosystem.config.InfoBlock
import app.infosystem.config.InfoSystemItem
import app.infosystem.config.LinkType
import app.infosystem.config.PlacementItem
import app.infosystem.config.PlacementSpot

fun InfoSystemItemResponse.toDomain(): InfoSystemItem =
    InfoSystemItem(
        infoBlock = infoBlock.toDomain(),
        placement = placement.toDomain()
    )

/**
 * Every field except one copies across by name; imageBackground becomes the domain image.
 */
fun InfoSystemInfoBlock.toDomain() = InfoBlock(
    id = id,
    type = when (type) {
        // Matching is exact string equality, so a value that differs only in letter case still
        // falls through to CUSTOM_LINK.
        LinkType.FACEBOOK_PAGE.value -> LinkType.FACEBOOK_PAGE
        LinkType.FACEBOOK_MESSENGER.value -> LinkType.FACEBOOK_MESSENGER
        LinkType.PREMIUM.value -> LinkType.PREMIUM
        LinkType.NEWS.value -> LinkType.NEWS
        LinkType.INSTAGRAM.value -> LinkType.INSTAGRAM
        else -> LinkType.CUSTOM_LINK
    },
    link = link,
    text = text,
    buttonText = buttonText,
    title = title,
    image = imageBackground
)

/**
 * cooldownHours, showsNumber and stopAfterClick pass through unchanged; only spot and appPosition
 * are converted.
 */
fun InfoSystemItemPlacement.toDomain() = PlacementItem(
    id = id,
    spot = when (spot) {
        // A spot string that equals none of these four values, including one that differs only in
        // case, becomes HEAD.
        PlacementSpot.BANNER.value -> PlacementSpot.BANNER
        PlacementSpot.GAME_END.value -> PlacementSpot.GAME_END
        PlacementSpot.POPUP.value -> PlacementSpot.POPUP
        PlacementSpot.NEWS.value -> PlacementSpot.NEWS
        else -> PlacementSpot.HEAD
    },
    cooldownHours = cooldownHours,
    showsNumber = showsNumber,
    // A missing or empty position stays unset; any unknown value means all positions.
    appPosition = if (appPosition.isNullOrEmpty()) null else when (appPosition) {
        AppPosition.MENU.value -> AppPosition.MENU
        AppPosition.START.value -> AppPosition.START
        else -> AppPosition.ALL
    },
    stopAfterClick = stopAfterClick
)
