/*
 * Checks that a boot broadcast re-creates the daily notification alarms. A child scope under App's
 * scope binds a fake app state, whose last session started at 10:15 today, and a benefits source
 * with no paid benefit. The test starts the real notifications interactor, waits for 10 alarms and
 * records their sorted trigger times. It then cancels every alarm, sends ACTION_BOOT_COMPLETED and
 * waits for 10 alarms again. The new trigger times must match the first ones exactly. @After
 * clears the receiver's replayed boot event.
 */
package com.garvolor.colorbynumber.domain.interactor

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsModel
import com.garvolor.colorbynumber.domain.interactor.user_benefits.NoBenefits
import com.garvolor.common.time.Timestamp
import com.garvolor.notifications.receiver.BootCompletedReceiver
import com.garvolor.vbplugin.domain.core.apis.CoreAppStateApi
import com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApi
import com.garvolor.vbplugin.domain.core.apis.Statistics
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick
import toothpick.config.Module

/**
 * A reboot loses the alarms: the boot broadcast, through the manifest's BootCompletedReceiver,
 * has the daily notifications scheduled again.
 */
@RunWith(RobolectricTestRunner::class)
class DailyNotificationBootTest {
    /** The receiver's boot event is replayed to later schedulers in this process: forget it. */
    @After
    fun forgetBoot() {
        // The static private field bootEvents is read by reflection (get(null)). Clearing its
        // replay cache keeps this test's boot from reaching schedulers created by later tests.
        @Suppress("UNCHECKED_CAST")
        (BootCompletedReceiver::class.java.getDeclaredField("bootEvents").apply { isAccessible = true }
            .get(null) as MutableSharedFlow<Unit>).resetReplayCache()
    }

    @Test
    fun bootSchedulesTheDailyAlarmsAgain() {
        val app = RuntimeEnvironment.getApplication() as App
        // A fixed time of day in the system zone makes the trigger times depend only on today's
        // date.
        val sessionStart = LocalDate.now().atTime(10, 15).atZone(ZoneId.systemDefault())
        // A scope keyed by the test class, opened under App's scope, so the installed test modules
        // override only here.
        val scope = Toothpick.openScopes(App.SCOPE_NAME, javaClass)
        scope.installTestModules(Module().apply {
            bind(ICoreAppStateApi::class.java).toInstance(object : CoreAppStateApi() {
                override val statisticsFlow = MutableStateFlow(Statistics(lastSessionStartDate = Timestamp(sessionStart.toInstant().toEpochMilli())))
            })
            bind(IUserBenefitsInteractor::class.java).toInstance(object : IUserBenefitsInteractor {
                override val userBenefitsFlow = MutableStateFlow<IUserBenefitsModel>(NoBenefits)
                override fun init() {}
                override suspend fun doBeforeSplashClosed() {}
            })
            // Bound as a singleton in this scope, so repeated lookups here return one interactor.
            bind(INotificationsInteractor::class.java).to(NotificationsInteractor::class.java).singleton()
        })
        // The interactor's work runs in MainScope on the main looper, which the loop below has to
        // drive.
        scope.getInstance(INotificationsInteractor::class.java).init(MainScope())
        val manager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarms = shadowOf(manager)
        // Idles the main looper and sleeps 20 ms until `done` holds or 10 s pass. It returns
        // without failing on timeout, and the comparison at the end catches a missing alarm.
        fun idleUntil(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }
        idleUntil { alarms.scheduledAlarms.size == 10 }
        // Sorted, so the comparison does not depend on the order in which alarms were scheduled.
        val scheduled = alarms.scheduledAlarms.map { it.triggerAtMs }.sorted()

        // Each alarm is cancelled through its own PendingIntent. This leaves nothing scheduled, so
        // any alarm seen after the broadcast was set by the boot path.
        alarms.scheduledAlarms.forEach { manager.cancel(it.operation) }
        assertEquals(0, alarms.scheduledAlarms.size)
        // Goes through the manifest receiver, the same way a real boot does.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idleUntil { alarms.scheduledAlarms.size == 10 }
        assertEquals(scheduled, alarms.scheduledAlarms.map { it.triggerAtMs }.sorted())
    }
}
