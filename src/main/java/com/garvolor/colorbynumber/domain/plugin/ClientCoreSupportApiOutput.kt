/*
 * Forwards the core's unread support-message count to ISupportInteractor on the caller's thread,
 * wrapping the Int in MessagesCount without checking it, so zero or negative values pass straight
 * through.
 */
package com.garvolor.colorbynumber.domain.plugin

import com.garvolor.vbplugin.domain.core.apis.ICoreSupportApiOutput
import com.garvolor.vbplugin.domain.core.apis.MessagesCount
import com.garvolor.colorbynumber.domain.interactor.ISupportInteractor
import toothpick.InjectConstructor

@InjectConstructor
class ClientCoreSupportApiOutput(
    private val supportInteractor: ISupportInteractor,
) : ICoreSupportApiOutput {

	override fun updateMessagesCount(count: Int) {
		supportInteractor.setUnreadMessages(MessagesCount(count))
	}

}
