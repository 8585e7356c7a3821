/*
 * Queues popup actions in a one-slot channel and exposes them as a flow for collectors to receive.
 */
package app.handler.di

import com.garvolor.colorbynumber.data.popup.PopupAction
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.receiveAsFlow
import kotlinx.coroutines.flow.Flow

class PopupActionQueue {
    /**
     * Capacity 1 lets one action wait until a collector takes it.
     */
    private val channel = Channel<PopupAction>(1)
    val actions: Flow<PopupAction> = channel.receiveAsFlow()

    fun post(action: PopupAction) {
        // offer never suspends; when the slot is already full, the action is dropped.
        channel.offer(action)
    }
}
