/*
 * Holds the display state of one popup, keyed by its string id: whether it was clicked, when it
 * was last shown and how often it was shown.
 */
package app.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class InfoSystemPopupEntity(
        @PrimaryKey
        val id: String,
        val clicked: Boolean,
        val lastTimeWhenPopupWasShown: Long,
        val countPopupShown: Int
) {
}
