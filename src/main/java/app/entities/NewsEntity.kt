/*
 * A news row: a generated id, the newsId string and the gotRead flag that NewsDao.markRead sets.
 */
package app.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class NewsEntity(
        @PrimaryKey(autoGenerate = true)
        val id: Long,
        val newsId: String,
        val gotRead: Boolean
) {
}
