/*
 * A category row whose id Room generates when it is 0. The name, type and local badge icon path
 * may each be null.
 */
package app.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DbCategoryEntity(
        @PrimaryKey(autoGenerate = true)
        val id: Long,
        val categoryName: String?,
        val categoryType: String?,
        val localIconBadgePath: String?
) {

}
