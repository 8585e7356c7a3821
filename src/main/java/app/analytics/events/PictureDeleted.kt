/*
 * Describes a deleted picture under a fixed event key, with its ids, access type, difficulty, hint
 * and bucket counts and time spent, all as string parameters.
 */
package app.analytics.events

import app.info.model.AccessType
import app.info.model.TrackedEvent

data class PictureDeleted(
    val pictureId: Long,
    val categoryId: Long,
    val pictureValue: AccessType,
    val difficulty: Int,
    val hintsUsedCount: Int,
    val bucketsUsedCount: Int,
    val spentTimeSeconds: Long
) : TrackedEvent(
    "Picture_Deleted",
    buildMap {
        put(
            "Picture_ID",
            pictureId.toString()
        )
        put(
            "Category_ID",
            categoryId.toString()
        )
        /**
         * The access type is sent by its label rather than by its enum name.
         */
        put(
            "Picture_Value",
            pictureValue.label
        )
        put(
            "Difficulty",
            difficulty.toString()
        )
        put(
            "Hints_Used",
            hintsUsedCount.toString()
        )
        put(
            "Buckets_Used",
            bucketsUsedCount.toString()
        )
        /**
         * The time is sent in whole seconds as given, for example 95 becomes "95".
         */
        put(
            "Spent_Time",
            spentTimeSeconds.toString()
        )
    }
)
