/*
 * Turns boot broadcasts into a process-wide event stream. The receiver accepts both the standard
 * boot-completed action and the quickboot power-on action, and emits Unit into a shared flow held
 * in the companion object.
 */
package com.garvolor.notifications.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.garvolor.logger.Logger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class BootCompletedReceiver : BroadcastReceiver() {
    companion object {
        /**
         * replay = 1 keeps the last event, so collectors that subscribe after boot still receive
         * it.
         */
        private val bootEvents = MutableSharedFlow<Unit>(replay = 1)
        private val bootEventFlow = bootEvents.asSharedFlow()

        fun getEventFlow(): SharedFlow<Unit> = bootEventFlow
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (
            intent.action == Intent.ACTION_BOOT_COMPLETED ||
            intent.action == "android.intent.action.QUICKBOOT_POWERON"
        ) {
            Logger.e {
                "received ${intent.action} on ${Thread.currentThread()}"
            }
            bootEvents.tryEmit(Unit)
        }
    }
}
