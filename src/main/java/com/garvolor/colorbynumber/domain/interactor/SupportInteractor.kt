/*
 * Keeps the latest unread support message count in a state flow that observers collect and callers
 * update, and passes direct count queries to the core support API.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.vbplugin.domain.core.apis.ICoreSupportApi
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import com.garvolor.vbplugin.domain.core.apis.MessagesCount

class SupportInteractor @Inject constructor(
    private val coreSupportApiProvider: Provider<ICoreSupportApi>,
) : ISupportInteractor {
    /**
     * The provider is called only on the first getMessagesCount, not at construction, and the
     * result is then reused.
     */
    private val coreSupportApi by lazy { coreSupportApiProvider.get() }
    private val unreadMessagesState = MutableStateFlow<MessagesCount?>(null)

    /**
     * filterNotNull hides the initial null, so collectors receive nothing until setUnreadMessages
     * has run once.
     */
    override val unreadMessagesFlow = unreadMessagesState.filterNotNull()

    override fun setUnreadMessages(value: MessagesCount) {
        unreadMessagesState.value = value
    }

    /**
     * The returned count does not reach unreadMessagesFlow unless the caller passes it to
     * setUnreadMessages.
     */
    override fun getMessagesCount(): MessagesCount {
        return coreSupportApi.getMessagesCount()
    }
}
