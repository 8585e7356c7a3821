/*
 * Declares the analytics events of one coloring session, from start through progress, interrupts
 * and boosters to the finish. Nearly every event takes the CurrentGameInfo, Inventory and
 * DeviceOrientation, so each report carries the player's context at that moment. Only two calls
 * answer their caller: reportNew returns a String and reportProgress a Boolean. The other events
 * are fire-and-forget, and no call suspends.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.GameBooster
import com.garvolor.colorbynumber.domain.model.GameColoringMode
import com.garvolor.colorbynumber.domain.model.inventory.Inventory
import com.garvolor.common.time.Duration2
import com.garvolor.common.platform.DeviceOrientation
import com.garvolor.colorbynumber.domain.model.InterruptReason

/**
 * Sends the analytics events of a game: start, continue, progress, finish, long tap.
 */
interface IGameAnalyticsInteractor {
    /**
     * Long-tap color choice sends the game context only, without the usage counters.
     */
    fun onLongTapColorSelected(gameInfo: CurrentGameInfo, inventory: Inventory, orientation: DeviceOrientation)

    /**
     * Tutorial completion carries the time spent as a Duration2.
     */
    fun onLongTapTutorialCompleted(spentTime: Duration2)

    fun onLongTapTutorialStarted()

    /**
     * Continuing a game takes an analyticsGameId String along with the context and the coloring
     * mode.
     */
    fun reportContinue(
        analyticsGameId: String,
        currentGameInfo: CurrentGameInfo,
        inventory: Inventory,
        orientation: DeviceOrientation,
        gameColoringMode: GameColoringMode,
    )

    /**
     * hasCompleted and hasWon are two separate flags. The four counters are the same hints,
     * buckets, color changes and good-eye rewards that reportProgress takes.
     */
    fun reportFinish(
        hasCompleted: Boolean,
        hasWon: Boolean,
        currentGameInfo: CurrentGameInfo,
        inventory: Inventory,
        orientation: DeviceOrientation,
        hintsUsedCount: Int,
        bucketsUsedCount: Int,
        colorChangedCount: Int,
        goodEyeRewardCount: Int,
    )

    fun reportNew(
        currentGameInfo: CurrentGameInfo,
        inventory: Inventory,
        orientation: DeviceOrientation,
        gameColoringMode: GameColoringMode,
    ): String

    /**
     * The caller passes shapesCountSentToAnalytics in itself, and a Boolean comes back.
     */
    fun reportProgress(
        shapesCountSentToAnalytics: Int,
        currentGameInfo: CurrentGameInfo,
        inventory: Inventory,
        orientation: DeviceOrientation,
        hintsUsedCount: Int,
        bucketsUsedCount: Int,
        colorChangedCount: Int,
        goodEyeRewardCount: Int,
    ): Boolean

    /**
     * Interrupt and resume, below, take the same arguments, including the InterruptReason.
     */
    fun requestInterrupt(
        currentGameInfo: CurrentGameInfo,
        inventory: Inventory,
        orientation: DeviceOrientation,
        reason: InterruptReason,
    )

    fun requestResume(
        currentGameInfo: CurrentGameInfo,
        inventory: Inventory,
        orientation: DeviceOrientation,
        reason: InterruptReason,
    )

    /** A dialog appeared over the game [currentGameInfo]: the game is interrupted. */
    fun logDialogAppeared(currentGameInfo: CurrentGameInfo)

    /** The dialog over the game [currentGameInfo] closed: the game resumes. */
    fun logDialogClosed(currentGameInfo: CurrentGameInfo)

    /**
     * Booster use names the GameBooster type and adds only the color-change counter.
     */
    fun submitGameBoosterUsed(
        type: GameBooster,
        gameInfo: CurrentGameInfo,
        inventory: Inventory,
        orientation: DeviceOrientation,
        colorChangedCount: Int,
    )
}
