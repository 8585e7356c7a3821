package com.garvolor.colorbynumber.domain.interactor

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsModel
import com.garvolor.colorbynumber.domain.interactor.user_benefits.NoBenefits
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.common.time.Timestamp
import com.garvolor.vbplugin.domain.core.apis.CoreAppStateApi
import com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApi
import com.garvolor.vbplugin.domain.core.apis.Statistics
import contentserver.ContentServer
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick
import toothpick.config.Module

/**
 * The daily notifications as App's scope runs them: started, they set one alarm per interval
 * after the last session's start (10:15 today: the first tomorrow at 10:15), and the first alarm,
 * fired, shows message 1's title and text on the app's channel.
 */
@RunWith(RobolectricTestRunner::class)
class DailyNotificationTest {
    @Test
    fun startSetsDailyAlarmsAndAFiredOneShowsItsMessage() = ContentServer.start(0).use { server ->
        System.setProperty("vbplugin.host", server.url()); System.setProperty("cdn.host", server.cdnUrl())
        val app = RuntimeEnvironment.getApplication() as App
        val sessionStart = LocalDate.now().atTime(10, 15).atZone(ZoneId.systemDefault())
        // the plugin SDK stand-in keeps no statistics: the last session start is given here
        // App's start built its notifications interactor already: the test's parts go into a scope of its own
        val scope = Toothpick.openScopes(App.SCOPE_NAME, javaClass)
        scope.installTestModules(Module().apply {
            bind(ICoreAppStateApi::class.java).toInstance(object : CoreAppStateApi() {
                override val statisticsFlow = MutableStateFlow(Statistics(lastSessionStartDate = Timestamp(sessionStart.toInstant().toEpochMilli())))
            })
            // the benefits (no paid benefit) as their own part publishes them once its sources are up
            bind(IUserBenefitsInteractor::class.java).toInstance(object : IUserBenefitsInteractor {
                override val userBenefitsFlow = MutableStateFlow<IUserBenefitsModel>(NoBenefits)
                override fun init() {}
                override suspend fun doBeforeSplashClosed() {}
            })
            bind(INotificationsInteractor::class.java).to(NotificationsInteractor::class.java).singleton()
        })
        scope.getInstance(INotificationsInteractor::class.java).init(MainScope())

        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val deadline = System.currentTimeMillis() + 10_000
        while (alarms.scheduledAlarms.size < 10 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        assertEquals(10, alarms.scheduledAlarms.size)
        val first = alarms.nextScheduledAlarm!!
        assertEquals(sessionStart.plusDays(1).toInstant().toEpochMilli(), first.triggerAtMs)
        assertEquals(AlarmManager.RTC_WAKEUP, first.type)

        // the app is in the background when the alarm fires (the messages show only then)
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager).setProcesses(listOf(
            android.app.ActivityManager.RunningAppProcessInfo(app.packageName, android.os.Process.myPid(), null)
                .apply { importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED },
        ))
        first.operation!!.send()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
        val shown = notifications.allNotifications.single()
        assertEquals(app.getString(R.string.local_notification_regular_title_1), shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(app.getString(R.string.local_notification_regular_text_1), shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("oil_painting_notification_channel_id", shown.channelId)
    }
}
