/*
 * Schedules local reminder notifications by handing three inner adapters to a scheduler built by
 * INotificationsInteractorFactory. One adapter supplies message texts and display rules, one
 * supplies time windows, intervals and an on/off flow, and one stores scheduled notifications
 * through INotificationsRepository. The scheduler is created once, during construction, and init
 * must be called afterwards to initialise the notifications manager and then the scheduler. The
 * adapters are inner classes because they read the outer class's repositories and localization
 * dependency.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.NotificationModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.notifications.api.INotificationMessages
import com.garvolor.notifications.api.INotificationStorage
import com.garvolor.notifications.api.INotificationsInteractorFactory
import com.garvolor.notifications.api.IScheduleProvider
import com.garvolor.notifications.api.IScheduledNotification
import com.garvolor.notifications.api.ISchedulingStrategy
import com.garvolor.notifications.api.INotificationsManager
import com.garvolor.colorbynumber.domain.repository.IConstantsRepository
import com.garvolor.colorbynumber.domain.repository.INotificationsRepository
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApi
import com.garvolor.colorbynumber.domain.statistics.StatisticsManager
import com.garvolor.colorbynumber.domain.interactor.INotificationsLocalizationDependency
import com.garvolor.colorbynumber.domain.interactor.INotificationsInteractor
import java.time.Duration
import java.time.LocalDateTime
import java.time.LocalTime
import javax.inject.Inject

class NotificationsInteractor @Inject constructor(
   factory: INotificationsInteractorFactory,
   private val notificationsManager: INotificationsManager,
   private val constantsRepository: IConstantsRepository,
   private val notificationsRepository: INotificationsRepository,
   private val notificationsLocalizationDependency: INotificationsLocalizationDependency,
   dateTimeProvider: IDateTimeProvider,
   coreAppStateApi: ICoreAppStateApi,
   userBenefitsInteractor: IUserBenefitsInteractor,
) : INotificationsInteractor{
   /**
    * The adapters are created here, during construction, which lets them capture dateTimeProvider,
    * coreAppStateApi and userBenefitsInteractor even though those parameters are not kept as
    * fields.
    */
   private val notificationScheduler = factory.create(
      NotificationMessages(),
      ScheduleProvider(dateTimeProvider, coreAppStateApi, userBenefitsInteractor),
      NotificationStorage(),
   )

   override fun init(coroutineScope: CoroutineScope) {
      notificationsManager.init()
      notificationScheduler.init()
   }

   inner class NotificationMessages: INotificationMessages{
      /**
       * There are ten message ids, 1 to 10, and getMessage turns each one into text.
       */
      override val messageIds: List<Int> = listOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10)

      /**
       * Whatever the localization dependency returns is passed straight through, including null.
       */
      override suspend fun getMessage(messageId: Int): String? {
         return notificationsLocalizationDependency.getMessageString(messageId)
      }

      override val notificationSystemId: Int
         get() = 1
      /**
       * This adapter never suppresses a notification itself.
       */
      override suspend fun shouldShowNotification(): Boolean {
         return true
      }
      /**
       * The id argument is ignored, so every notification goes to the single channel id from the
       * constants repository.
       */
      override fun getNotificationChannelId(id: Long): String {
         return constantsRepository.notificationChannelId
      }
      override fun showOnlyInBackground(): Boolean {
         return true
      }
   }

   inner class ScheduleProvider(
      private val dateTimeProvider: IDateTimeProvider,
      private val coreAppStateApi: ICoreAppStateApi,
      private val userBenefitsInteractor: IUserBenefitsInteractor,
   ): IScheduleProvider {
      /**
       * These are fixed clock times of 9:00, 22:00 and 20:30, and each getter builds a new
       * LocalTime on every read.
       */
      override val lowerPeriodTime: LocalTime
         get() = LocalTime.of(9, 0)

      override val upperPeriodTime: LocalTime
         get() = LocalTime.of(22, 0)

      override val maxScheduleTime: LocalTime
         get() = LocalTime.of(20, 30)

      override suspend fun getNotificationDateTime(): LocalDateTime {
         // Takes the last session start date from the statistics read through coreAppStateApi and
         // converts it with dateTimeProvider, so the returned time follows the most recent
         // session.
         val lastStartDate = StatisticsManager.getStatistics(coreAppStateApi).lastSessionStartDate.value
         return dateTimeProvider.convertToLocalDateTime(lastStartDate)
      }

      // Intervals are given in days.
      override suspend fun getScheduleIntervals(): List<Duration> {
         // Produces ten ascending durations whose gaps widen. For example, 7 becomes
         // Duration.ofDays(7), which is 168 hours.
         return listOf(1, 2, 3, 4, 5, 7, 10, 14, 21, 30).map { Duration.ofDays(it.toLong()) }
      }

      // Scheduling is enabled while the user's benefits allow scheduled notifications.
      override val schedulingStrategy: ISchedulingStrategy
         get() = ISchedulingStrategy.FlowStrategy(
            userBenefitsInteractor.userBenefitsFlow.map { it.isScheduleNotifications }
         )
   }

   /**
    * Every storage call returns the repository's Result unchanged, so a failed read, removal or
    * save reaches the scheduler as a failed Result.
    */
   inner class NotificationStorage: INotificationStorage{
      override suspend fun getAllNotifications(): Result<List<IScheduledNotification>> {
         return notificationsRepository.getAll()
      }

      override suspend fun removeNotificationsByIds(ids: List<Long>): Result<Unit> {
         return notificationsRepository.removeByIds(ids)
      }

      override suspend fun saveNotifications(notifications: List<IScheduledNotification>): Result<Unit> {
         return notificationsRepository.save(
            notifications.map {
               // Each model is built with id 0, so any id carried by the incoming notification is
               // dropped and only messageId and triggerTime are copied.
               NotificationModel(
                  id = 0,
                  messageId = it.messageId,
                  triggerTime = it.triggerTime
               )
            }
         )
      }
   }
}
