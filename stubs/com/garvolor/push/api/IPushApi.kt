// Stand-in for the in-house push library's entry point (com.garvolor.push.api.IPushApi), which is
// outside code from the app's maker and not in the tree: a push manager over the app's push source
// (the FCM service's tokens and messages) that keeps the latest token and shows a message carrying
// a title or body as a notification on the app's channel, for as long as the app's scope runs. It
// never calls the opened-notification callback (a tapped notification opens the app).
package com.garvolor.push.api

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import push.PushSource

/** The push library's API object. */
interface IPushApi {
    val pushManager: PushDomainApi.IPushManager

    companion object {
        fun create(
            pushSource: PushSource,
            context: Context,
            channelId: String,
            coroutineScope: CoroutineScope,
            onOpenedNotificationCallback: (Map<String, String>) -> Unit,
        ): IPushApi = object : IPushApi {
            override val pushManager: PushDomainApi.IPushManager = PushManager(pushSource, context, channelId, coroutineScope)
        }
    }
}

/**
 * From init on, in [scope], keeps the source's current token and each new one in [token], and shows
 * each message whose data has a "title" or "body" as a notification on [channelId] (made on first use).
 */
class PushManager(
    private val source: PushSource,
    private val context: Context,
    private val channelId: String,
    private val scope: CoroutineScope,
) : PushDomainApi.IPushManager {
    private val latestToken = MutableStateFlow<String?>(null)

    /** The latest push token; null until the source has given one. */
    val token: StateFlow<String?> = latestToken

    override fun init() {
        source.init()
        scope.launch { source.getCurrentToken().onSuccess { latestToken.compareAndSet(null, it) } }
        scope.launch { source.tokenUpdates.shared().collect { latestToken.value = it } }
        scope.launch { source.messageUpdates.shared().collect { show(it.data) } }
    }

    private fun show(data: Map<String, String>) {
        val title = data["title"]
        val body = data["body"]
        if (title == null && body == null) return
        val manager = NotificationManagerCompat.from(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            val name = context.applicationInfo.loadLabel(context.packageManager)
            manager.createNotificationChannel(NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH))
        }
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.sym_def_app_icon)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE))
        }
        manager.notify(data.hashCode(), builder.build())
    }

    private companion object {
        /** The FCM service's flows can be collected once in a process: each manager reads a share of them. */
        val shares = ConcurrentHashMap<Flow<*>, SharedFlow<*>>()

        @Suppress("UNCHECKED_CAST")
        fun <T> Flow<T>.shared(): SharedFlow<T> =
            shares.getOrPut(this) { shareIn(CoroutineScope(Dispatchers.Unconfined), SharingStarted.Eagerly) } as SharedFlow<T>
    }
}
