package com.garvolor.vbplugin.data.persistance

import androidx.room.RoomDatabase

import dao.AnalyticsUceCriteriaDao
import dao.AnalyticsUceEventsDao
import dao.ConfigDao
import dao.SettingsDao
import dao.StatisticsDao
import dao.TermsDao

/** Plugin internal database */
abstract class PluginDatabase : RoomDatabase() {

    /** Return config DAO */
    abstract fun configDao(): ConfigDao

    /** Return settings DAO */
    abstract fun settingsDao(): SettingsDao

    /** Return statistics DAO */
    abstract fun statisticsDao(): StatisticsDao

    /** Return terms DAO */
    abstract fun termsDao(): TermsDao

    /** Return analytics events DAO */
    abstract fun analyticsUceEventsDao(): AnalyticsUceEventsDao

    /** Return analytics criteria DAO */
    abstract fun analyticsUceCriteriaDao(): AnalyticsUceCriteriaDao

    /**
     * Empty companion object, so extension functions can be declared on PluginDatabase.Companion
     * and called without an instance.
     */
    companion object
}
