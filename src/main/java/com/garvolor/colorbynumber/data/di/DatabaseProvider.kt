/*
 * Opens the app's Room database file "colorbynumber-db" with automatic journal mode, the chain of
 * migrations from schema 1 up to 18, the injected list converter and multi-instance invalidation.
 * Each get() builds a new database object, so whether one instance is shared depends on how this
 * provider is bound.
 */
package com.garvolor.colorbynumber.data.di

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.garvolor.colorbynumber.data.db.room.AppDatabase
import com.garvolor.colorbynumber.data.db.room.converter.ListsConverter
import com.garvolor.colorbynumber.data.db.room.migration.MIGRATION_10_11
import com.garvolor.colorbynumber.data.db.room.migration.MIGRATION_11_12
import com.garvolor.colorbynumber.data.db.room.migration.MIGRATION_12_13
import com.garvolor.colorbynumber.data.db.room.migration.MIGRATION_13_14
import com.garvolor.colorbynumber.data.db.room.migration.MIGRATION_14_15
import com.garvolor.colorbynumber.data.db.room.migration.MIGRATION_15_16
import com.garvolor.colorbynumber.data.db.room.migration.MIGRATION_16_17
import com.garvolor.colorbynumber.data.db.room.migration.MIGRATION_17_18
import com.garvolor.colorbynumber.data.db.room.migration.MIGRATION_1_2
import com.garvolor.colorbynumber.data.db.room.migration.MIGRATION_2_3
import com.garvolor.colorbynumber.data.db.room.migration.MIGRATION_3_4
import com.garvolor.colorbynumber.data.db.room.migration.MIGRATION_4_5
import com.garvolor.colorbynumber.data.db.room.migration.MIGRATION_5_6
import com.garvolor.colorbynumber.data.db.room.migration.MIGRATION_6_7
import com.garvolor.colorbynumber.data.db.room.migration.MIGRATION_7_8
import com.garvolor.colorbynumber.data.db.room.migration.MIGRATION_8_9
import com.garvolor.colorbynumber.data.db.room.migration.MIGRATION_9_10
import javax.inject.Inject
import javax.inject.Provider

class DatabaseProvider @Inject constructor(
    private val context: Context,
    private val listsConverter: ListsConverter
) : Provider<AppDatabase> {
    override fun get(): AppDatabase {
        // With AUTOMATIC, Room chooses write-ahead logging unless the device is low on RAM, and
        // truncate mode otherwise.
        val roomDatabase = Room.databaseBuilder(
            context,
            AppDatabase::class.java, "colorbynumber-db"
        ).setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)

        // Each migration moves one version forward and Room chains them, so a database at version
        // 15 runs 15_16, 16_17 and 17_18 in turn; with a step missing and no destructive fallback
        // set, opening that database fails.
        roomDatabase.addMigrations(
            MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7,
            MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12,
            MIGRATION_12_13, MIGRATION_13_14, MIGRATION_14_15, MIGRATION_15_16, MIGRATION_16_17,
            MIGRATION_17_18
        )

        // Room uses this injected ListsConverter instance instead of constructing the converter
        // itself.
        roomDatabase.addTypeConverter(listsConverter)
        // Lets writes made through another instance of the same database file, including in
        // another process, invalidate queries observed through this one.
        roomDatabase.enableMultiInstanceInvalidation()
        return roomDatabase.build()
    }

}
