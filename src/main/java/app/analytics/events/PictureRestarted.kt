/*
 * Reports a picture being restarted, turning ids, difficulty, usage counts and spent seconds into
 * strings and AccessType into its label.
 */
package app.analytics.events

import app.info.model.AccessType
import app.info.model.TrackedEvent

/**
 * Every numeric field goes through toString(), so a spentTimeSeconds of 95 is sent as "95".
 */
data class PictureRestarted(
    val pictureId: Long,
    val categoryId: Long,
    val pictureValue: AccessType,
    val difficulty: Int,
    val hintsUsedCount: Int,
    val bucketsUsedCount: Int,
    val spentTimeSeconds: Long
) : TrackedEvent(
    "Picture_Restarted",
    mapOf(
        "Picture_ID" to pictureId.toString(),
        "Category_ID" to categoryId.toString(),
        "Picture_Value" to pictureValue.label,
        "Difficulty" to difficulty.toString(),
        "Hints_Used" to hintsUsedCount.toString(),
        "Buckets_Used" to bucketsUsedCount.toString(),
        "Spent_Time" to spentTimeSeconds.toString()
    )
)
