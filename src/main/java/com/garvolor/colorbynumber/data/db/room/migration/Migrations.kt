package com.garvolor.colorbynumber.data.db.room.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The schema steps 1 -> 18 that DatabaseProvider chains. No schema history of the earlier versions
 * is in the tree, so each step is a plain step that changes nothing; the tables of version 18 are
 * the ones AppDatabase declares.
 */
private class NoChangeMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) = Unit
}

val MIGRATION_1_2: Migration = NoChangeMigration(1, 2)
val MIGRATION_2_3: Migration = NoChangeMigration(2, 3)
val MIGRATION_3_4: Migration = NoChangeMigration(3, 4)
val MIGRATION_4_5: Migration = NoChangeMigration(4, 5)
val MIGRATION_5_6: Migration = NoChangeMigration(5, 6)
val MIGRATION_6_7: Migration = NoChangeMigration(6, 7)
val MIGRATION_7_8: Migration = NoChangeMigration(7, 8)
val MIGRATION_8_9: Migration = NoChangeMigration(8, 9)
val MIGRATION_9_10: Migration = NoChangeMigration(9, 10)
val MIGRATION_10_11: Migration = NoChangeMigration(10, 11)
val MIGRATION_11_12: Migration = NoChangeMigration(11, 12)
val MIGRATION_12_13: Migration = NoChangeMigration(12, 13)
val MIGRATION_13_14: Migration = NoChangeMigration(13, 14)
val MIGRATION_14_15: Migration = NoChangeMigration(14, 15)
val MIGRATION_15_16: Migration = NoChangeMigration(15, 16)
val MIGRATION_16_17: Migration = NoChangeMigration(16, 17)
val MIGRATION_17_18: Migration = NoChangeMigration(17, 18)
