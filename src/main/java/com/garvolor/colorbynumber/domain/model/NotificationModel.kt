package com.garvolor.colorbynumber.domain.model

import com.garvolor.notifications.api.IScheduledNotification

/**
 * A scheduled local notification as stored: its id, message and trigger time (ms).
 */
data class NotificationModel(
    override val id: Long,
    override val messageId: Int,
    override val triggerTime: Long,
) : IScheduledNotification
