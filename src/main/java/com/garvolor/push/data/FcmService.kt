/*
 * Bridges Firebase Cloud Messaging callbacks into flows. Data payloads are wrapped as PushMessage
 * and queued, and refreshed tokens are passed on. Both go through channels in the companion
 * object, so they are shared across service instances. Each flow can be collected only once, since
 * it comes from consumeAsFlow.
 */
package com.garvolor.push.data

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import push.PushMessage

class FcmService : FirebaseMessagingService() {
    companion object {
        private val messageChannel: Channel<PushMessage> = Channel(Channel.UNLIMITED)
        private val messageFlow: Flow<PushMessage> = messageChannel.consumeAsFlow()

        fun getMessageFlow(): Flow<PushMessage> = messageFlow

        /**
         * Capacity one with DROP_OLDEST keeps only the newest token, so trySend does not fail on a
         * full buffer.
         */
        private val tokenChannel = Channel<String>(1, BufferOverflow.DROP_OLDEST)
        private val tokenFlow: Flow<String> = tokenChannel.consumeAsFlow()

        fun getTokenFlow(): Flow<String> = tokenFlow
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        messageChannel.trySend(PushMessage(remoteMessage.data))
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        tokenChannel.trySend(token)
    }
}
