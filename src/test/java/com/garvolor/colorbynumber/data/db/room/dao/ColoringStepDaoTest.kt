/*
 * Tests ColoringStepDao on an in-memory AppDatabase that is built before each test and closed
 * after it, so no rows carry over between tests. Each test inserts steps for images 1 and 2
 * through the step helper. It then checks what get returns for each image after inserts and after
 * the two kinds of delete.
 */
package com.garvolor.colorbynumber.data.db.room.dao

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.garvolor.colorbynumber.data.db.room.AppDatabase
import com.garvolor.colorbynumber.data.db.room.converter.ListsConverter
import com.garvolor.colorbynumber.data.db.room.entity.ColoringStepEntity
import com.garvolor.colorbynumber.domain.model.ImageColoringStepSource
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Colouring progress is the saved coloring_steps of an image: it is read back per image in step
 * order, and removing one shape's step or the image's steps leaves the other images' progress.
 */
@RunWith(RobolectricTestRunner::class)
class ColoringStepDaoTest {
    private lateinit var db: AppDatabase
    private lateinit var dao: ColoringStepDao

    @Before
    fun setUp() {
        // The ListsConverter instance, built over the default Json, is handed to Room here rather
        // than created by Room.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .addTypeConverter(ListsConverter(Json))
            .allowMainThreadQueries()
            .build()
        // allowMainThreadQueries is needed because the tests call the DAO inside runBlocking on
        // the test thread.
        dao = db.coloringStepDao()
    }

    @After
    fun tearDown() = db.close()

    /**
     * The source is fixed to the first enum constant, since none of these checks depend on it.
     */
    private fun step(imageId: Long, shapeId: Int, ts: Long, color: Int) =
        ColoringStepEntity(imageId, shapeId, ts, color, ImageColoringStepSource.values().first())

    @Test
    fun savedStepsReadBackPerImageInStepOrder() = runBlocking {
        // Shape 5 (ts 30) is inserted before shape 2 (ts 10), so reading back 2 then 5 shows the
        // DAO orders the rows rather than returning them in insertion order.
        dao.insert(step(1L, 5, ts = 30L, color = 0xFF0000))
        dao.insert(step(1L, 2, ts = 10L, color = 0x00FF00))
        dao.insert(step(2L, 7, ts = 20L, color = 0x0000FF))

        assertEquals(listOf(2, 5), dao.get(1L).map { it.shapeId })
        // Each colour follows its own shape: 0x00FF00 belongs to shape 2 and 0xFF0000 to shape 5.
        assertEquals(listOf(0x00FF00, 0xFF0000), dao.get(1L).map { it.color })
        assertEquals(listOf(7), dao.get(2L).map { it.shapeId })
    }

    @Test
    fun removingAShapeOrAnImageKeepsTheRest() = runBlocking {
        dao.insert(step(1L, 5, ts = 30L, color = 1))
        dao.insert(step(1L, 2, ts = 10L, color = 2))
        dao.insert(step(2L, 7, ts = 20L, color = 3))

        // This removes only the (image 1, shape 5) step and leaves shape 2.
        dao.delete(1L, 5)
        assertEquals(listOf(2), dao.get(1L).map { it.shapeId })

        // This removes every step left for image 1, while image 2's shape 7 stays.
        dao.deleteForImage(1L)
        assertEquals(emptyList<ColoringStepEntity>(), dao.get(1L))
        assertEquals(listOf(7), dao.get(2L).map { it.shapeId })
    }
}
