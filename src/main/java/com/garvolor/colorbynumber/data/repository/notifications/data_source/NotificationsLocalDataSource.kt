/*
 * Reads and writes notification rows through the Room DAO, converting between NotificationEntity
 * and NotificationModel field by field. Each operation runs inside safeDbCall.wrap and returns the
 * Result that wrap produces.
 */
package com.garvolor.colorbynumber.data.repository.notifications.data_source

import com.garvolor.colorbynumber.data.db.room.dao.NotificationDao
import com.garvolor.colorbynumber.data.db.room.entity.NotificationEntity
import com.garvolor.colorbynumber.domain.model.NotificationModel
import com.garvolor.common.db.ISafeDbCall
import javax.inject.Inject

class NotificationsLocalDataSource @Inject constructor(
    private val notificationDao: NotificationDao,
    private val safeDbCall: ISafeDbCall
) : INotificationsLocalDataSource {
    override suspend fun getAll(): Result<List<NotificationModel>> = safeDbCall.wrap {
        notificationDao.getAll().map { it.toDomain() }
    }

    /**
     * The whole list goes to the DAO in one insert call; what happens to rows with ids that
     * already exist is up to the DAO.
     */
    override suspend fun save(notifications: List<NotificationModel>): Result<Unit> = safeDbCall.wrap {
        notificationDao.insert(notifications.map { it.toData() })
    }

    override suspend fun removeByIds(ids: List<Long>): Result<Unit> = safeDbCall.wrap {
        notificationDao.removeByIds(ids)
    }

    /**
     * Both conversions copy id, messageId and triggerTime in the same order, so they mirror each
     * other.
     */
    private fun NotificationModel.toData(): NotificationEntity =
        NotificationEntity(id, messageId, triggerTime)

    private fun NotificationEntity.toDomain(): NotificationModel =
        NotificationModel(id, messageId, triggerTime)

}
