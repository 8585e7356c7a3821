// Stand-in for the in-house local-notifications library (com.garvolor.notifications.api), which is
// outside code from the app's maker and not in the tree: the contracts the app implements and
// calls, and a plain API whose manager and scheduler keep what they are given and post nothing.
package com.garvolor.notifications.api

import android.content.Context
import java.time.Duration
import java.time.LocalDateTime
import java.time.LocalTime
import kotlinx.coroutines.flow.Flow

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
        ): INotificationScheduler = NotificationScheduler(messages, scheduleProvider, storage)
    }
}

/** Shows the library's notifications. */
interface INotificationsManager {
    fun init()
}

/** Stand-in manager: posts nothing. */
class NotificationsManager(val context: Context) : INotificationsManager {
    override fun init() {}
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

/** Stand-in scheduler: keeps its parts and schedules nothing. */
class NotificationScheduler(
    val messages: INotificationMessages,
    val scheduleProvider: IScheduleProvider,
    val storage: INotificationStorage,
) : INotificationScheduler {
    override fun init() {}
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
