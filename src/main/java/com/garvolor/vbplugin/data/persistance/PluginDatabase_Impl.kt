/*
 * Implements the abstract PluginDatabase for Room and connects each of its six DAO getters to an
 * implementation class that is built on demand from this database instance. Room calls
 * createOpenDelegate when it opens the database. The invalidation tracker and clearAllTables name
 * the same six entity tables, so a table added to one list must also be added to the other. Twelve
 * auto-migrations are registered in order, and none of them uses a spec class.
 */
package com.garvolor.vbplugin.data.persistance

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration

import dao.AnalyticsUceCriteriaDao
import dao.AnalyticsUceCriteriaDaoImpl
import dao.AnalyticsUceEventsDao
import dao.AnalyticsUceEventsDaoImpl
import dao.ConfigDao
import dao.ConfigDaoImpl
import dao.SettingsDao
import dao.SettingsDaoImpl
import dao.StatisticsDao
import dao.StatisticsDaoImpl
import dao.TermsDao
import dao.TermsDaoImpl

import database.PluginAutoMigration1
import database.PluginAutoMigration10
import database.PluginAutoMigration11
import database.PluginAutoMigration12
import database.PluginAutoMigration2
import database.PluginAutoMigration3
import database.PluginAutoMigration4
import database.PluginAutoMigration5
import database.PluginAutoMigration6
import database.PluginAutoMigration7
import database.PluginAutoMigration8
import database.PluginAutoMigration9
import database.PluginOpenDelegate

import kotlin.reflect.KClass

class PluginDatabase_Impl : PluginDatabase() {

    /**
     * Kotlin's default synchronized lazy builds each DAO once, on first access, and gives it this
     * database. The five fields below work the same way.
     */
    val configDaoLazy: Lazy<ConfigDao> = lazy { ConfigDaoImpl(this) }

    val settingsDaoLazy: Lazy<SettingsDao> = lazy { SettingsDaoImpl(this) }

    val statisticsDaoLazy: Lazy<StatisticsDao> = lazy { StatisticsDaoImpl(this) }

    val termsDaoLazy: Lazy<TermsDao> = lazy { TermsDaoImpl(this) }

    val analyticsUceEventsDaoLazy: Lazy<AnalyticsUceEventsDao> = lazy { AnalyticsUceEventsDaoImpl(this) }

    val analyticsUceCriteriaDaoLazy: Lazy<AnalyticsUceCriteriaDao> = lazy { AnalyticsUceCriteriaDaoImpl(this) }

    public override fun createOpenDelegate(): RoomOpenDelegate {
        // Room asks for this delegate when it opens the database, and the delegate receives this
        // instance.
        return PluginOpenDelegate(this)
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps stay empty, so invalidation is tracked only for the six entity tables named
        // below.
        val shadowTablesMap: MutableMap<String, String> = LinkedHashMap()
        val viewTables: MutableMap<String, Set<String>> = LinkedHashMap()
        return InvalidationTracker(
            this, shadowTablesMap, viewTables, "PluginSettingsEntity", "PluginStatisticsEntity",
            "PluginTermsEntity", "PluginAnalyticsUceEventEntity", "PluginAnalyticsUceCriterionEntity",
            "PluginConfigEntity"
        )
    }

    override fun clearAllTables() {
        // The false flag tells Room that these tables have no foreign keys, so it clears each
        // listed table without changing foreign key enforcement.
        super.performClear(
            false, "PluginSettingsEntity", "PluginStatisticsEntity", "PluginTermsEntity",
            "PluginAnalyticsUceEventEntity", "PluginAnalyticsUceCriterionEntity", "PluginConfigEntity"
        )
    }

    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        // Maps each DAO interface to the converter classes that its implementation reports
        // needing. Room can then check at startup that those converters were supplied.
        val converters: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
        converters[SettingsDao::class] = SettingsDaoImpl.getRequiredConverters()
        converters[StatisticsDao::class] = StatisticsDaoImpl.getRequiredConverters()
        converters[TermsDao::class] = TermsDaoImpl.getRequiredConverters()
        converters[AnalyticsUceEventsDao::class] = AnalyticsUceEventsDaoImpl.getRequiredConverters()
        converters[AnalyticsUceCriteriaDao::class] = AnalyticsUceCriteriaDaoImpl.getRequiredConverters()
        converters[ConfigDao::class] = ConfigDaoImpl.getRequiredConverters()
        return converters
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        // This set is empty because no registered auto-migration needs a spec class, so the
        // autoMigrationSpecs map passed below goes unused.
        return LinkedHashSet()
    }

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> {
        // The migrations are added in numeric order, and a further step would follow
        // PluginAutoMigration12.
        val migrations: MutableList<Migration> = ArrayList()
        migrations.add(PluginAutoMigration1())
        migrations.add(PluginAutoMigration2())
        migrations.add(PluginAutoMigration3())
        migrations.add(PluginAutoMigration4())
        migrations.add(PluginAutoMigration5())
        migrations.add(PluginAutoMigration6())
        migrations.add(PluginAutoMigration7())
        migrations.add(PluginAutoMigration8())
        migrations.add(PluginAutoMigration9())
        migrations.add(PluginAutoMigration10())
        migrations.add(PluginAutoMigration11())
        migrations.add(PluginAutoMigration12())
        return migrations
    }

    override fun configDao(): ConfigDao {
        // Returns the lazily built instance, so repeated calls return the same DAO. The getters
        // below work the same way.
        return configDaoLazy.value
    }

    override fun settingsDao(): SettingsDao {
        return settingsDaoLazy.value
    }

    override fun statisticsDao(): StatisticsDao {
        return statisticsDaoLazy.value
    }

    override fun termsDao(): TermsDao {
        return termsDaoLazy.value
    }

    override fun analyticsUceEventsDao(): AnalyticsUceEventsDao {
        return analyticsUceEventsDaoLazy.value
    }

    override fun analyticsUceCriteriaDao(): AnalyticsUceCriteriaDao {
        return analyticsUceCriteriaDaoLazy.value
    }
}
