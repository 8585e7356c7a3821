/*
 * Immutable snapshot of settings values. Being a data class, it gets equality and copy, so a
 * change means building a new instance. Three of the flags use FlagState, and forcedDateTs is kept
 * as a String.
 */
package app.domain.repository

import app.domain.device.FlagState

data class SettingsRepositoryState(
    val isForcePremium: Boolean,
    val availableBasketCount: Int,
    val availableSearchActionCount: Int,
    val isShowCompletedColors: FlagState,
    val isHideColoredPictures: FlagState,
    val disableHints: FlagState,
    val isForceHolidayEvents: Boolean,
    val forcedDateTs: String,
    val isDevelopersOptionsEnabled: Boolean,
    val isForcedStage: Boolean,
    val isPhoneLandscapeEnabled: Boolean
)
