/*
 * Maps raw strings to the info system enums by exact, case-sensitive comparison with each
 * constant's value. Only getInfoSystemType returns null for an unknown string. The other three
 * fall back to a default constant, so their callers cannot tell an unknown value from the default
 * one. The JvmName annotation fixes the Java-side class name as InfoSystemModelKt.
 */
@file:JvmName("InfoSystemModelKt")

package com.garvolor.colorbynumber.domain.model.infosystem

fun getInfoSystemType(type: String) : InfoSystemItemType? {
    return when (type) {
        InfoSystemItemType.DAILY.value -> InfoSystemItemType.DAILY
        InfoSystemItemType.EVENT.value -> InfoSystemItemType.EVENT
        InfoSystemItemType.INAPP.value -> InfoSystemItemType.INAPP
        InfoSystemItemType.CUSTOM_LINK.value -> InfoSystemItemType.CUSTOM_LINK
        else -> null
    }
}

/**
 * Any string other than the four listed yields HEAD, so "galleryHeader" and an unrecognised value
 * both end up as HEAD.
 */
fun getInfoSystemSpot(spot: String) : InfoSystemItemSpot {
    return when (spot) {
        InfoSystemItemSpot.BANNER.value -> InfoSystemItemSpot.BANNER
        InfoSystemItemSpot.GAME_END.value -> InfoSystemItemSpot.GAME_END
        InfoSystemItemSpot.POPUP.value -> InfoSystemItemSpot.POPUP
        InfoSystemItemSpot.NEWS.value -> InfoSystemItemSpot.NEWS
        else -> InfoSystemItemSpot.HEAD
    }
}

/**
 * Only an exact "left" gives LEFT; "Left" or "right" both give RIGHT.
 */
fun getInfoSystemHeaderPosition(position: String): InfoSystemHeaderPosition {
    return when (position) {
        InfoSystemHeaderPosition.LEFT.value -> InfoSystemHeaderPosition.LEFT
        else -> InfoSystemHeaderPosition.RIGHT
    }
}

/**
 * ALL is both the default and the result for "all", which reaches it through the else branch.
 */
fun getAppPosition(appPosition: String): AppPosition {
    return when (appPosition) {
        AppPosition.MENU.value -> AppPosition.MENU
        AppPosition.START.value -> AppPosition.START
        else -> AppPosition.ALL
    }
}
