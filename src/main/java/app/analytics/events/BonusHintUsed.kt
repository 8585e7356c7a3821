/*
 * Defines the event sent when a bonus hint is used, with the rewarded-video flag's label and the
 * difficulty as text.
 */
package app.analytics.events

import app.info.model.TrackedEvent
import app.info.model.YesNo

data class BonusHintUsed(
    val rewardedVideo: YesNo,
    val difficulty: Int
) : TrackedEvent(
    "Bonus_Hint_Used",
    mapOf(
        "Rewarded_Video" to rewardedVideo.label,
        "Difficulty" to difficulty.toString()
    )
)
