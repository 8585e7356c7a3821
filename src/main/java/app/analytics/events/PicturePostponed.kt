/*
 * Reports a picture being postponed, turning ids, difficulty, hint and bucket counts, spent
 * seconds and color changes into strings and AccessType into its label.
 */
package app.analytics.events

import app.info.model.AccessType
import app.info.model.TrackedEvent

/**
 * Carries the same fields as PictureRestarted plus colorChangeCount, which is sent under the
 * Color_Changed_Count key.
 */
data class PicturePostponed(
    val pictureId: Long,
    val categoryId: Long,
    val pictureValue: AccessType,
    val difficulty: Int,
    val hintsUsedCount: Int,
    val bucketsUsedCount: Int,
    val spentTimeSeconds: Long,
    val colorChangeCount: Int
) : TrackedEvent(
    "Picture_Postponed",
    mapOf(
        "Picture_ID" to pictureId.toString(),
        "Category_ID" to categoryId.toString(),
        "Picture_Value" to pictureValue.label,
        "Difficulty" to difficulty.toString(),
        "Hints_Used" to hintsUsedCount.toString(),
        "Buckets_Used" to bucketsUsedCount.toString(),
        "Spent_Time" to spentTimeSeconds.toString(),
        "Color_Changed_Count" to colorChangeCount.toString()
    )
)
