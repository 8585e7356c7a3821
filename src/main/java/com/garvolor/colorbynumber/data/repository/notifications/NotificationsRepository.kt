/*
 * Serves notification storage to the domain layer by handing each call straight to the local data
 * source.
 */
package com.garvolor.colorbynumber.data.repository.notifications

import com.garvolor.colorbynumber.data.repository.notifications.data_source.INotificationsLocalDataSource
import com.garvolor.colorbynumber.domain.model.NotificationModel
import com.garvolor.colorbynumber.domain.repository.INotificationsRepository
import javax.inject.Inject

/**
 * Kotlin interface delegation generates the forwarding members, so this class adds no logic of its
 * own.
 */
class NotificationsRepository @Inject constructor(
    private val localDataSource: INotificationsLocalDataSource
) : INotificationsRepository, INotificationsLocalDataSource by localDataSource
