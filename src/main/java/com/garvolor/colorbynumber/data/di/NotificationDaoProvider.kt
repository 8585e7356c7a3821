/*
 * Provides the notification DAO for injection by asking the injected AppDatabase for it.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.colorbynumber.data.db.room.dao.NotificationDao

class NotificationDaoProvider @Inject constructor(
    private val appDatabase: AppDatabase
) : Provider<NotificationDao> {

    /**
     * Each call delegates to AppDatabase, and no DAO reference is kept here.
     */
    override fun get(): NotificationDao =
        appDatabase.notificationDao()
}
