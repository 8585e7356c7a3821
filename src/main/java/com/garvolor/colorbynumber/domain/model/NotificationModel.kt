package com.garvolor.colorbynumber.domain.model

import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider

/**
 * Implements IGameDataProvider by overriding its id, messageId and triggerTime properties.
 */
data class NotificationModel(
    override val id: Long,
    override val messageId: Int,
    override val triggerTime: Long,
) : IGameDataProvider
