/*
 * Declares notification storage: read all, save a list and remove by a list of Long ids. Each call
 * returns Result, so failures reach the caller.
 */
package com.garvolor.colorbynumber.data.repository.notifications.data_source

import com.garvolor.colorbynumber.domain.model.NotificationModel

/**
 * Scheduled local notifications in the database.
 */
interface INotificationsLocalDataSource {
    suspend fun getAll(): Result<List<NotificationModel>>
    suspend fun save(notifications: List<NotificationModel>): Result<Unit>
    suspend fun removeByIds(ids: List<Long>): Result<Unit>
}
