/*
 * Helpers for adapters: fixing banner widths for standard heights and picking a network id from
 * server extras.
 */
package com.mopub.mobileads

const val PLACEMENT_ID_KEY = "placementId"
const val ZONE_ID_KEY = "zoneId"

/**
 * Height 50 returns 320 and height 90 returns 728, whatever the width. Any other height returns
 * adWidth unchanged.
 */
fun getFixedBannerWidth(adWidth: Int, adHeight: Int) =
    when (adHeight) {
        50 -> 320
        90 -> 728
        else -> adWidth
    }

fun getAdNetworkIdFromServerExtras(
    serverExtras: Map<String, String>,
    defaultValue: String
): String = when {
    // placementId wins when both keys are present. If neither key exists, defaultValue is
    // returned.
    serverExtras.containsKey(PLACEMENT_ID_KEY) -> {
        serverExtras[PLACEMENT_ID_KEY]
    }
    serverExtras.containsKey(ZONE_ID_KEY) -> {
        serverExtras[ZONE_ID_KEY]
    }
    else -> null
} ?: defaultValue
