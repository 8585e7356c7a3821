/*
 * Provides Room access to ColoringStepEntity rows, which are the coloring steps recorded per image
 * and shape. replaceSteps handles bulk saves. It groups the incoming steps by image and then by
 * shape, counts the steps already stored for each pair, and inserts only the steps beyond that
 * count. All of this runs in one transaction.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.entities.ColoringStepEntity

@Dao
interface ColoringStepDao {

    /**
     * With IGNORE, a row that conflicts is skipped rather than replaced, and its slot in the
     * returned array is -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertSteps(stepList: Array<out ColoringStepEntity>): LongArray

    @Query("SELECT * FROM ColoringStepEntity WHERE imageId = :imageId")
    suspend fun getStepsByImageId(imageId: Long): List<ColoringStepEntity>

    @Query("SELECT COUNT(*) FROM ColoringStepEntity WHERE imageId = :coloredImageId AND shapeId = :shapeId")
    suspend fun countStepsByImageAndShape(coloredImageId: Long, shapeId: Long): Int

    @Query("SELECT COUNT(*) FROM ColoringStepEntity WHERE imageId = :coloredImageId")
    suspend fun countStepsByImageId(coloredImageId: Long): Int

    @Transaction
    suspend fun replaceSteps(stepList: List<ColoringStepEntity>) {
        // groupBy keeps the input order within each group, which the subList offset below depends
        // on.
        stepList.groupBy { entity -> entity.imageId }
            .forEach { (imageId, stepList) ->
                stepList.groupBy { entity -> entity.shapeId }
                    .forEach { (shapeId, validForInsertSteps) ->
                        val countStepsByImageAndShape = countStepsByImageAndShape(imageId, shapeId)
                        // Example: image 7, shape 3 has 2 stored steps and the list holds 5 for
                        // that pair. subList(2, 5) inserts only the last 3. With 5 or more already
                        // stored, nothing is inserted. The list must repeat the stored steps
                        // first, in the same order.
                        if (countStepsByImageAndShape < validForInsertSteps.size) {
                            val stepsToInsert = validForInsertSteps.subList(countStepsByImageAndShape, validForInsertSteps.size)
                            insertSteps(stepsToInsert.toTypedArray())
                        }
                    }
            }
    }

}
