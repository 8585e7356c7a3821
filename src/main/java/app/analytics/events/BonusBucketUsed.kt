/*
 * Defines the event sent when the bonus bucket is used, with the rewarded-video flag's label and
 * the difficulty as text.
 */
package app.analytics.events

import app.info.model.TrackedEvent
import app.info.model.YesNo

data class BonusBucketUsed(
    val rewardedVideo: YesNo,
    val difficulty: Int
) : TrackedEvent(
    "Bonus_Bucket_Used",
    mapOf(
        "Rewarded_Video" to rewardedVideo.label,
        "Difficulty" to difficulty.toString()
    )
)
