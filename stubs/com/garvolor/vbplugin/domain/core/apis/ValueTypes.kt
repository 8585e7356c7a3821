// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.core.apis

/** Session number the SDK counts games in. */
@JvmInline
value class SessionNumber(val value: Int)

/** Level number of a picture as the SDK reports it. */
@JvmInline
value class LevelNumber(val value: Int)

/** Picture id as the SDK reports it (a string, unlike the app's own numeric ImageId). */
@JvmInline
value class ImageId(val value: String)

/** Game mode name as the SDK reports it. */
@JvmInline
value class GameModeValue(val value: String)

/** Reason a game was interrupted or resumed, as the SDK reports it. */
@JvmInline
value class InterruptReasonValue(val value: String)

/** Rounded colouring progress in percent. */
@JvmInline
value class ProgressPercent(val value: Int)

/** Name of a tutorial step. */
@JvmInline
value class TutorialStepName(val value: String)

/** Day count since install. */
@JvmInline
value class DaysCount(val value: Long)

/** What the SDK reports when a game starts or continues. */
data class GameStartInfo(
    val imageId: ImageId,
    val gameMode: GameModeValue,
    val levelNumber: LevelNumber,
    val sessionNumber: SessionNumber,
)

/** Counters the SDK keeps across sessions (the stand-in counts the sessions: CoreAppStateApi). */
data class Statistics(
    val sessionsCount: Int = 0,
    val daysSinceInstall: DaysCount = DaysCount(0),
    val gamesCompleted: com.garvolor.colorbynumber.domain.model.PictureCompletedCount = com.garvolor.colorbynumber.domain.model.PictureCompletedCount(0),
    /** When the last session started. */
    val lastSessionStartDate: com.garvolor.common.time.Timestamp = com.garvolor.common.time.Timestamp(0),
)

/** Why the app went to the background, as the SDK tells its output. */
interface BackgroundReason

/** A game interruption (an ad, a popup) the SDK tells its output about. */
interface GameInterruption

/** Figures about a finished interruption. */
interface GameInterruptStats

/** Install attribution the SDK hands on to its output. */
interface AttributionInfo

/** Connection state the SDK watches. */
enum class NetworkStatus { Online, Offline }
