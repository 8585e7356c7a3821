/*
 * Keeps scheduled notifications as a list that is read and saved as a batch, with removal by a
 * list of ids; every call returns a Result.
 */
package com.garvolor.colorbynumber.domain.repository

import com.garvolor.colorbynumber.domain.model.NotificationModel

/**
 * Scheduled local notifications.
 */
interface INotificationsRepository {
    suspend fun getAll(): Result<List<NotificationModel>>
    suspend fun save(notifications: List<NotificationModel>): Result<Unit>
    suspend fun removeByIds(ids: List<Long>): Result<Unit>
}
