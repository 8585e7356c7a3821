/*
 * Holds the Room schema migrations that step the database from version 1 up to 12, one Migration
 * object per version. Each step only adds columns with ALTER TABLE or creates new tables, so
 * existing rows are kept and take the new column's default. When the installed version is older,
 * Room chains the needed steps in order, for example 9 to 10 to 11 for an upgrade from 9 to 11.
 * Each step must therefore leave exactly the schema the next one expects, and the final tables
 * must match the entity classes or Room's schema check fails on open.
 */
package app.data.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migrations {
    /**
     * Adds seven counters to GamePlayDataEntity. Each is NOT NULL, which SQLite accepts on ADD
     * COLUMN only with a non-null default, so rows already present read 0.
     */
    val MIGRATION_1_2: Migration
            = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Each column is added in its own execSQL call because the call runs a single
            // statement. A column name that already exists makes SQLite reject the ALTER, and the
            // migration throws.
            database.execSQL("""ALTER TABLE GamePlayDataEntity ADD
                                    COLUMN bannerStartLoading INTEGER NOT NULL default 0
                        """.trimIndent())
            database.execSQL("""ALTER TABLE GamePlayDataEntity ADD
                                    COLUMN bannerLoaded INTEGER NOT NULL default 0
                        """.trimIndent())
            database.execSQL("""ALTER TABLE GamePlayDataEntity ADD
                                    COLUMN bannerFailed INTEGER NOT NULL default 0
                        """.trimIndent())
            database.execSQL("""ALTER TABLE GamePlayDataEntity ADD
                                    COLUMN bannerShownTime INTEGER NOT NULL default 0
                        """.trimIndent())
            database.execSQL("""ALTER TABLE GamePlayDataEntity ADD
                                    COLUMN bannerFullShown INTEGER NOT NULL default 0
                        """.trimIndent())
            database.execSQL("""ALTER TABLE GamePlayDataEntity ADD
                                    COLUMN bannerClicked INTEGER NOT NULL default 0
                        """.trimIndent())
            database.execSQL("""ALTER TABLE GamePlayDataEntity ADD
                                    COLUMN bannerInterrupted INTEGER NOT NULL default 0
                        """.trimIndent())
        }
    }

    val MIGRATION_2_3: Migration
            = object : Migration(2, 3) {
        // Existing parsed images get randomizeSeed 0, since the column is NOT NULL with default 0.
        override fun migrate(database: SupportSQLiteDatabase) =
            database.execSQL("ALTER TABLE ParsedImageEntity ADD COLUMN randomizeSeed INTEGER NOT NULL default 0")
    }

    val MIGRATION_3_4: Migration
            = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // IF NOT EXISTS makes the table creation a no-op when the table is already present;
            // the two ALTER statements below have no such guard.
            database.execSQL("""CREATE TABLE IF NOT EXISTS InfoSystemPopupEntity (
                                id TEXT PRIMARY KEY NOT NULL, 
                                clicked INTEGER NOT NULL, 
                                lastTimeWhenPopupWasShown INTEGER NOT NULL, 
                                countPopupShown INTEGER NOT NULL) 
                        """.trimIndent())
            // These RemoteConfigEntity columns are nullable, yet existing rows get 10 and 1 rather
            // than NULL, because ADD COLUMN fills current rows with the declared default.
            database.execSQL("""ALTER TABLE RemoteConfigEntity ADD
                                    COLUMN headerInfoSystemTimeInterval INTEGER default 10
                        """.trimIndent())
            database.execSQL("""ALTER TABLE RemoteConfigEntity ADD
                                    COLUMN amountOfSkippedInterstitials INTEGER default 1
                        """.trimIndent())
        }
    }

    val MIGRATION_4_5: Migration
            = object : Migration(4, 5) {
        // categoryType is a nullable text column with a NULL default, so every existing category
        // reads NULL until it is written.
        override fun migrate(database: SupportSQLiteDatabase) =
            database.execSQL("ALTER TABLE DbCategoryEntity ADD COLUMN categoryType VARCHAR(30) default NULL")
    }

    val MIGRATION_5_6: Migration
            = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The config timeout starts at 60 for existing rows and stays nullable, while the
            // per-game bannerTimeout counter is NOT NULL and starts at 0.
            database.execSQL("""ALTER TABLE RemoteConfigEntity ADD
                                    COLUMN bannerLoadingTimeoutAndroid INTEGER default 60
                        """.trimIndent())
            database.execSQL("""ALTER TABLE GamePlayDataEntity ADD
                                    COLUMN bannerTimeout INTEGER NOT NULL default 0
                        """.trimIndent())
        }
    }

    val MIGRATION_6_7: Migration
            = object : Migration(6, 7) {
        // Existing config rows get showBannerInMainMenu 0, and the column stays nullable.
        override fun migrate(database: SupportSQLiteDatabase) =
            database.execSQL("""ALTER TABLE RemoteConfigEntity ADD
                                    COLUMN showBannerInMainMenu INTEGER default 0
                        """.trimIndent())
    }

    val MIGRATION_7_8: Migration
            = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Both new timeouts default to 60 in existing rows, the same value
            // bannerLoadingTimeoutAndroid got in the 5 to 6 step.
            database.execSQL("""ALTER TABLE RemoteConfigEntity ADD
                                    COLUMN interstitialLoadingTimeoutAndroid INTEGER default 60
                        """.trimIndent())
            database.execSQL("""ALTER TABLE RemoteConfigEntity ADD
                                    COLUMN rewardedVideoLoadingTimeoutAndroid INTEGER default 60
                        """.trimIndent())
        }
    }

    val MIGRATION_8_9: Migration
            = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Creates an event table whose id is assigned by AUTOINCREMENT and whose isValid is 1
            // for any row inserted without it. The string is passed without trimIndent, and the
            // extra whitespace does not change what SQLite parses.
            database.execSQL("""CREATE TABLE IF NOT EXISTS ImageCompletedStatsEventEntity (
                                id INTEGER PRIMARY KEY AUTOINCREMENT, 
                                isValid INTEGER NOT NULL DEFAULT 1,
                                imageId INTEGER NOT NULL, 
                                hintsUsedCount INTEGER NOT NULL, 
                                bucketsUsedCount INTEGER NOT NULL, 
                                spentTimeInSeconds INTEGER NOT NULL, 
                                mode TEXT NOT NULL, 
                                completedAt INTEGER NOT NULL)""")
        }
    }

    val MIGRATION_9_10: Migration
            = object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The five new RemoteConfigEntity columns default to NULL, so existing rows carry no
            // value for them until a config is stored.
            database.execSQL("""ALTER TABLE RemoteConfigEntity ADD
                                    COLUMN rotationEnabledTablet INTEGER default NULL
                        """.trimIndent())
            database.execSQL("""ALTER TABLE RemoteConfigEntity ADD
                                    COLUMN defaultHints INTEGER default NULL
                        """.trimIndent())
            database.execSQL("""ALTER TABLE RemoteConfigEntity ADD
                                    COLUMN defaultBuckets INTEGER default NULL
                        """.trimIndent())
            database.execSQL("""ALTER TABLE RemoteConfigEntity ADD
                                    COLUMN dailyNotificationEnabled INTEGER default NULL
                        """.trimIndent())
            database.execSQL("""ALTER TABLE RemoteConfigEntity ADD
                                    COLUMN newsNotificationEnabled INTEGER default NULL
                        """.trimIndent())
            // NewsEntity rows start with gotRead 0 when inserted without that column.
            database.execSQL("""CREATE TABLE IF NOT EXISTS NewsEntity (
                                   id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 
                                   newsId TEXT NOT NULL, 
                                   gotRead INTEGER NOT NULL DEFAULT 0
                             )""")
        }
    }

    val MIGRATION_10_11: Migration
            = object : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Both banner alignment columns are nullable TEXT with a NULL default.
            database.execSQL("""ALTER TABLE RemoteConfigEntity ADD
                                    COLUMN bannerAlignmentPhone TEXT default NULL
                        """.trimIndent())
            database.execSQL("""ALTER TABLE RemoteConfigEntity ADD
                                    COLUMN bannerAlignmentTablet TEXT default NULL
                        """.trimIndent())
        }
    }

    /**
     * This property has no explicit type, unlike the steps above. As a public property of an
     * anonymous object with one supertype, it is still exposed as a Migration.
     */
    val MIGRATION_11_12 = object : Migration(11, 12) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("""ALTER TABLE RemoteConfigEntity ADD
                                    COLUMN noAdShowFirstTime INTEGER default NULL
                        """.trimIndent())
            db.execSQL("""ALTER TABLE RemoteConfigEntity ADD
                                    COLUMN noAdShowInterval INTEGER default NULL
                        """.trimIndent())
            db.execSQL("""ALTER TABLE RemoteConfigEntity ADD
                                    COLUMN showPopupForRewardedPictures INTEGER default NULL
                        """.trimIndent())
            db.execSQL("""ALTER TABLE RemoteConfigEntity ADD
                                    COLUMN showPopupForRewardedBonuses INTEGER default NULL
                        """.trimIndent())
            // Besides four nullable RemoteConfigEntity columns, this step adds a nullable
            // imageSource to ParsedImageEntity, which stays NULL for existing images.
            db.execSQL("""ALTER TABLE ParsedImageEntity ADD
                                   COLUMN imageSource INTEGER default NULL
                        """.trimIndent())
        }
    }
}
