/*
 * Forwards the extras of each received broadcast into an unbounded channel in the companion
 * object, which is exposed as a flow.
 */
package com.garvolor.notifications.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow

class NotificationsReceiver : BroadcastReceiver() {
    companion object {
        private val messageChannel = Channel<Bundle>(Channel.UNLIMITED)
        /**
         * consumeAsFlow allows only one collection, and bundles stay queued until it runs.
         */
        private val messageFlow = messageChannel.consumeAsFlow()

        fun getMessageFlow(): Flow<Bundle> = messageFlow
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Intents without extras are dropped.
        intent.extras?.let {
            messageChannel.trySend(it)
        }
    }
}
