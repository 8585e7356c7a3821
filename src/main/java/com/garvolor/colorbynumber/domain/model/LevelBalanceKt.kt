/*
 * Builds a LevelBalance from a CurrentGameInfo receiver and an Inventory; the JvmName annotation
 * sets LevelBalanceKt as the class name that Java callers use for these top-level functions.
 */
@file:JvmName("LevelBalanceKt")

package com.garvolor.colorbynumber.domain.model

import com.garvolor.colorbynumber.domain.model.inventory.Inventory

fun CurrentGameInfo.toLevelBalance(
    inventory: Inventory
): LevelBalance {
    // Hint and bucket counts come from the inventory; the other five values are copied from the
    // receiver.
    return LevelBalance(
        longTapCount = longTapCount,
        zoomCount = zoomCount,
        misTapCount = misTapCount,
        hintsCount = inventory.hintsCount,
        bucketsCount = inventory.bucketsCount,
        unlimitedHintsEnabled = unlimitedHintsEnabled,
        unlimitedBucketsEnabled = unlimitedBucketsEnabled
    )
}
