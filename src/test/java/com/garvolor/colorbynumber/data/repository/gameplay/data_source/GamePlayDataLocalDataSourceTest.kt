/*
 * Resolves ImageDataModule's play-data source in a Toothpick scope whose AppDatabase is an
 * in-memory Room database. It then takes picture 7 through read, save, read and remove, checking
 * the long-tap flag along the way. Each test instance opens its own scope and database, and
 * tearDown closes both.
 */
package com.garvolor.colorbynumber.data.repository.gameplay.data_source

import androidx.room.Room
import com.garvolor.colorbynumber.data.db.room.AppDatabase
import com.garvolor.colorbynumber.data.db.room.converter.ListsConverter
import com.garvolor.colorbynumber.di.toothpick.module.ImageDataModule
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.LongTapCount
import com.garvolor.colorbynumber.domain.model.stats.GamePlayData
import com.garvolor.common.db.ISafeDbCall
import com.garvolor.common.db.SafeDbCall
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toothpick.Toothpick
import toothpick.config.Module

/**
 * A picture's play counters, as the image data module binds their store: a picture never played
 * reads as an empty record, saved counters read back, and removing a picture's data empties it.
 */
@RunWith(RobolectricTestRunner::class)
class GamePlayDataLocalDataSourceTest {
    /**
     * In memory, so each instance starts with empty tables. ListsConverter is handed in as a
     * provided converter, and main-thread queries are allowed because runBlocking calls the DAO on
     * the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .addTypeConverter(ListsConverter(Json))
        .allowMainThreadQueries()
        .build()
    /**
     * The anonymous module supplies the database and the safe-call wrapper that ImageDataModule's
     * bindings take.
     */
    private val scope = Toothpick.openScope("GamePlayDataLocalDataSourceTest").apply {
        installModules(object : Module() {
            init {
                bind(AppDatabase::class.java).toInstance(db)
                bind(ISafeDbCall::class.java).toInstance(SafeDbCall())
            }
        }, ImageDataModule())
    }
    /**
     * Resolved while the instance is being built, so the scope above must already hold its
     * bindings.
     */
    private val source = scope.getInstance(IGamePlayDataLocalDataSource::class.java)

    @After
    fun tearDown() {
        // Closed by the same name it was opened with, so the next instance can open a fresh scope.
        Toothpick.closeScope("GamePlayDataLocalDataSourceTest")
        db.close()
    }

    @Test
    fun countersAreKeptPerPictureUntilRemoved() = runBlocking {
        // A picture with no saved row reads as a default GamePlayData, not as null or a failure.
        assertEquals(GamePlayData(ImageId(7L)), source.getBy(7L))
        assertEquals(false, source.hasAnyLongTaps().getOrThrow())

        // With longTapCount 3, hasAnyLongTaps turns true once this is saved.
        val played = GamePlayData(ImageId(7L), hintsUsedCount = 2, longTapCount = LongTapCount(3))
        source.save(played)
        assertEquals(played, source.getBy(7L))
        assertEquals(true, source.hasAnyLongTaps().getOrThrow())

        // Afterwards the picture reads as the default record again.
        source.removeDataForImage(7L)
        assertEquals(GamePlayData(ImageId(7L)), source.getBy(7L))
    }
}
