package com.garvolor.colorbynumber.domain.interactor

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitFirstScreen
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.notifications.receiver.BootCompletedReceiver
import com.garvolor.vbplugin.PluginApi
import com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApi
import contentserver.ContentServer
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

/**
 * Sessions from the app's start: the launcher start counts the first session and keeps its start,
 * and the daily notifications set their alarms from it (the first the next day); a fired alarm, the
 * app in the background, shows its message, and a reboot sets the alarms again. Back in front more
 * than half an hour later, the app is in its second session.
 */
@RunWith(RobolectricTestRunner::class)
class SessionStartTest {
    /** The receiver's boot event is replayed to later schedulers in this process: forget it. */
    @After
    fun forgetBoot() {
        @Suppress("UNCHECKED_CAST")
        (BootCompletedReceiver::class.java.getDeclaredField("bootEvents").apply { isAccessible = true }
            .get(null) as MutableSharedFlow<Unit>).resetReplayCache()
    }

    @Test
    fun startsCountSessionsAndTheDailyNotificationsFollowTheLast() = ContentServer.start(0).use { server ->
        System.setProperty(PluginApi.HOST_PROPERTY, server.url()); System.setProperty("cdn.host", server.cdnUrl())
        val app = RuntimeEnvironment.getApplication() as App
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val first = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        first.get().awaitFirstScreen()
        val statistics = app.appScope.getInstance(ICoreAppStateApi::class.java).statisticsFlow
        assertEquals(1, statistics.value.sessionsCount)
        val sessionStart = statistics.value.lastSessionStartDate.value
        assertTrue(System.currentTimeMillis() - sessionStart in 0..60_000)

        val manager = app.getSystemService(AlarmManager::class.java)
        val alarms = shadowOf(manager)
        idleMainUntil { alarms.scheduledAlarms.size == 10 }
        assertEquals(10, alarms.scheduledAlarms.size)
        val alarm = alarms.nextScheduledAlarm!!
        fun day(millis: Long) = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate()
        assertEquals(day(sessionStart).plusDays(1), day(alarm.triggerAtMs))

        // the app in the background when the alarm fires
        first.pause().stop()
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo(app.packageName, android.os.Process.myPid(), null)
                .apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED },
        ))
        alarm.operation!!.send()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        idleMainUntil { notifications.allNotifications.isNotEmpty() }
        val shown = notifications.allNotifications.single()
        assertEquals(app.getString(R.string.local_notification_regular_title_1), shown.extras.getString(Notification.EXTRA_TITLE))

        // a reboot: the alarms are set again
        alarms.scheduledAlarms.forEach { manager.cancel(it.operation) }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idleMainUntil { alarms.scheduledAlarms.size == 10 }
        assertEquals(10, alarms.scheduledAlarms.size)

        // back in front after 31 minutes: the second session
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31))
        first.destroy()
        Robolectric.buildActivity(MainActivity::class.java, launch).setup().get().awaitFirstScreen()
        assertEquals(2, statistics.value.sessionsCount)
        assertTrue(statistics.value.lastSessionStartDate.value >= sessionStart)
    }
}
