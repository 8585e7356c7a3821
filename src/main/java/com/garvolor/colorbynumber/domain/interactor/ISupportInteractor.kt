package com.garvolor.colorbynumber.domain.interactor

import kotlinx.coroutines.flow.Flow
import com.garvolor.vbplugin.domain.core.apis.MessagesCount

/**
 * Keeps the count of unread support messages.
 */
interface ISupportInteractor {
    val unreadMessagesFlow: Flow<MessagesCount>

    fun setUnreadMessages(value: MessagesCount)

    fun getMessagesCount(): MessagesCount
}
