// Stand-in for the in-house local-notifications library (com.garvolor.notifications.api), which is
// outside code from the app's maker and not in the tree: the contracts the app implements and
// calls, a scheduler that sets one AlarmManager alarm per scheduled notification (for the app's
// NotificationsReceiver) and a manager that shows what that receiver passes on.
package com.garvolor.notifications.api

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import android.app.ActivityManager
import com.garvolor.notifications.receiver.BootCompletedReceiver
import com.garvolor.notifications.receiver.NotificationsReceiver
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.time.Duration
import java.time.LocalDateTime
import java.time.LocalTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

/** What the library needs from the app. */
interface INotificationsDependency {
    val context: Context
}

/** The library's API object. */
interface NotificationsApi {
    val notificationsManager: NotificationsManager
    val notificationsInteractorFactory: INotificationsInteractorFactory
}

/** Builds the library's API over the app's dependency. */
fun createNotificationsApi(dependency: INotificationsDependency): NotificationsApi = object : NotificationsApi {
    override val notificationsManager = NotificationsManager(dependency.context)
    override val notificationsInteractorFactory = object : INotificationsInteractorFactory {
        override fun create(
            messages: INotificationMessages,
            scheduleProvider: IScheduleProvider,
            storage: INotificationStorage,
        ): INotificationScheduler = NotificationScheduler(dependency.context, messages, scheduleProvider, storage)
    }
}

/** Shows the library's notifications. */
interface INotificationsManager {
    fun init()
}

/**
 * From init on, shows each fired alarm NotificationsReceiver passes on, on the channel it was
 * scheduled with (made on first use); one marked background-only is dropped while the app is in
 * front.
 */
class NotificationsManager(val context: Context) : INotificationsManager {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun init() {
        scope.launch {
            messages.collect { extras ->
                val state = ActivityManager.RunningAppProcessInfo().also { ActivityManager.getMyMemoryState(it) }
                if (extras.getBoolean(EXTRA_ONLY_IN_BACKGROUND) &&
                    state.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) return@collect
                val channelId = extras.getString(EXTRA_CHANNEL_ID) ?: return@collect
                show(extras.getInt(EXTRA_SYSTEM_ID), channelId, extras.getString(EXTRA_TITLE), extras.getString(EXTRA_TEXT))
            }
        }
    }

    private fun show(systemId: Int, channelId: String, title: String?, text: String?) {
        val manager = NotificationManagerCompat.from(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            val name = context.applicationInfo.loadLabel(context.packageManager)
            manager.createNotificationChannel(NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH))
        }
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.sym_def_app_icon)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE))
        }
        manager.notify(systemId, builder.build())
    }

    internal companion object {
        const val EXTRA_SYSTEM_ID = "com.garvolor.notifications.SYSTEM_ID"
        const val EXTRA_CHANNEL_ID = "com.garvolor.notifications.CHANNEL_ID"
        const val EXTRA_TITLE = "com.garvolor.notifications.TITLE"
        const val EXTRA_TEXT = "com.garvolor.notifications.TEXT"
        const val EXTRA_ONLY_IN_BACKGROUND = "com.garvolor.notifications.ONLY_IN_BACKGROUND"

        /** The receiver's flow can be collected once in a process: each manager reads this share of it. */
        private val messages: SharedFlow<Bundle> by lazy {
            NotificationsReceiver.getMessageFlow().shareIn(CoroutineScope(Dispatchers.Unconfined), SharingStarted.Eagerly)
        }
    }
}

/** Builds a scheduler over the app's messages, schedule and storage. */
interface INotificationsInteractorFactory {
    fun create(
        messages: INotificationMessages,
        scheduleProvider: IScheduleProvider,
        storage: INotificationStorage,
    ): INotificationScheduler
}

/** Schedules the notifications once started. */
interface INotificationScheduler {
    fun init()
}

/**
 * While the strategy is on, schedules one notification per schedule interval after the anchor
 * (the provider's date-time; outside the lower..upper period its time of day becomes
 * maxScheduleTime), each with the next message id, keeps them in the storage and sets an alarm
 * for each; when off, cancels them. After a reboot (BootCompletedReceiver) it schedules again.
 */
class NotificationScheduler(
    val context: Context,
    val messages: INotificationMessages,
    val scheduleProvider: IScheduleProvider,
    val storage: INotificationStorage,
) : INotificationScheduler {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun init() {
        val strategy = scheduleProvider.schedulingStrategy as ISchedulingStrategy.FlowStrategy
        scope.launch {
            strategy.enabled.distinctUntilChanged().collectLatest { enabled ->
                cancelScheduled()
                if (enabled && messages.shouldShowNotification()) schedule()
            }
        }
        scope.launch {
            BootCompletedReceiver.getEventFlow().collect {
                if (strategy.enabled.first()) { cancelScheduled(); schedule() }
            }
        }
    }

    private suspend fun cancelScheduled() {
        val scheduled = storage.getAllNotifications().getOrNull().orEmpty()
        scheduled.forEach { alarmManager().cancel(alarmIntent(it.id, null)) }
        if (scheduled.isNotEmpty()) storage.removeNotificationsByIds(scheduled.map { it.id })
    }

    private suspend fun schedule() {
        var anchor = scheduleProvider.getNotificationDateTime()
        val time = anchor.toLocalTime()
        if (time.isBefore(scheduleProvider.lowerPeriodTime) || time.isAfter(scheduleProvider.upperPeriodTime)) {
            anchor = anchor.toLocalDate().atTime(scheduleProvider.maxScheduleTime)
        }
        val now = System.currentTimeMillis()
        val notifications = scheduleProvider.getScheduleIntervals().mapIndexed { index, interval ->
            Scheduled(0, messages.messageIds[index % messages.messageIds.size],
                anchor.plus(interval).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
        }.filter { it.triggerTime > now }
        storage.saveNotifications(notifications).getOrElse { return }
        storage.getAllNotifications().getOrNull().orEmpty().forEach { notification ->
            val message = messages.getMessage(notification.messageId) ?: return@forEach
            val intent = Intent(context, NotificationsReceiver::class.java)
                .putExtra(NotificationsManager.EXTRA_SYSTEM_ID, messages.notificationSystemId)
                .putExtra(NotificationsManager.EXTRA_CHANNEL_ID, messages.getNotificationChannelId(notification.id))
                .putExtra(NotificationsManager.EXTRA_TITLE, message.substringBefore("\n"))
                .putExtra(NotificationsManager.EXTRA_TEXT, message.substringAfter("\n"))
                .putExtra(NotificationsManager.EXTRA_ONLY_IN_BACKGROUND, messages.showOnlyInBackground())
            alarmManager().set(AlarmManager.RTC_WAKEUP, notification.triggerTime, alarmIntent(notification.id, intent))
        }
    }

    private fun alarmManager() = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    private fun alarmIntent(id: Long, intent: Intent?): PendingIntent =
        PendingIntent.getBroadcast(context, id.toInt(), intent ?: Intent(context, NotificationsReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    private class Scheduled(override val id: Long, override val messageId: Int, override val triggerTime: Long) :
        IScheduledNotification
}

/** The app's notification texts and how they are shown. */
interface INotificationMessages {
    val messageIds: List<Int>
    suspend fun getMessage(messageId: Int): String?
    val notificationSystemId: Int
    suspend fun shouldShowNotification(): Boolean
    fun getNotificationChannelId(id: Long): String
    fun showOnlyInBackground(): Boolean
}

/** When the notifications may be scheduled. */
interface IScheduleProvider {
    val lowerPeriodTime: LocalTime
    val upperPeriodTime: LocalTime
    val maxScheduleTime: LocalTime
    suspend fun getNotificationDateTime(): LocalDateTime
    suspend fun getScheduleIntervals(): List<Duration>
    val schedulingStrategy: ISchedulingStrategy
}

/** Whether scheduling is on. */
sealed interface ISchedulingStrategy {
    /** On while the flow's latest value is true. */
    class FlowStrategy(val enabled: Flow<Boolean>) : ISchedulingStrategy
}

/** Where the scheduled notifications are kept. */
interface INotificationStorage {
    suspend fun getAllNotifications(): Result<List<IScheduledNotification>>
    suspend fun removeNotificationsByIds(ids: List<Long>): Result<Unit>
    suspend fun saveNotifications(notifications: List<IScheduledNotification>): Result<Unit>
}

/** One scheduled notification: its message and trigger time (ms). */
interface IScheduledNotification {
    val id: Long
    val messageId: Int
    val triggerTime: Long
}
