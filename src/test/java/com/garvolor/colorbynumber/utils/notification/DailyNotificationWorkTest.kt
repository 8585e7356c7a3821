package com.garvolor.colorbynumber.utils.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.pm.PackageManager
import android.content.Context
import android.os.Looper
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.SystemJobService
import app.notification.Notifier
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.oilpainting.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The older daily series queued on WorkManager, which the manifest's androidx.startup provider
 * starts (Robolectric creates no provider at start: the test creates it, as the system does before
 * the app's onCreate): the app's Notifier queues ten delayed ShowDailyNotificationTask works as
 * jobs; the first job, started by the system, runs its work, which shows message 1 on the app's
 * channel.
 */
@RunWith(RobolectricTestRunner::class)
class DailyNotificationWorkTest {

    private val app = RuntimeEnvironment.getApplication() as App
    private val tag = ShowDailyNotificationTask::class.java.simpleName

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }

    /** WorkManager and androidx.startup keep their instance in statics: each test starts anew. */
    @After
    fun resetStatics() {
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    private fun pending() = WorkManager.getInstance(app).getWorkInfosByTag(tag).get()
        .filter { it.state == WorkInfo.State.ENQUEUED }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
    }

    @Test
    fun queuedDailyWorkRunsAndShowsItsNotification() {
        app.appScope.getInstance(Notifier::class.java).scheduleDailyNotifications()
        idleUntil { pending().size == 10 }
        assertEquals(10, pending().size)

        // WorkManager handed each work to the job scheduler, whose service the manifest declares
        // (the system binds none without BIND_JOB_SERVICE); the first job's delay passed, the
        // system starts the job through that service
        fun jobs() = app.getSystemService(JobScheduler::class.java).allPendingJobs
        idleUntil { jobs().size == 10 }
        val jobs = jobs()
        assertEquals(10, jobs.size)
        val first = jobs.minBy { it.minLatencyMillis }
        val declared = app.packageManager.getServiceInfo(first.service, PackageManager.MATCH_DISABLED_COMPONENTS)
        assertEquals(android.Manifest.permission.BIND_JOB_SERVICE, declared.permission)
        val service = Robolectric.buildService(SystemJobService::class.java).create().get()
        service.onStartJob(JobParameters(null, null, first.id, first.extras, null, null, 0, false, false, false, null, null, null))
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        idleUntil { notifications.allNotifications.isNotEmpty() }
        val shown = notifications.allNotifications.single()
        assertEquals(app.getString(R.string.local_notification_regular_title_1), shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(app.getString(R.string.local_notification_regular_text_1), shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("oil_painting_notification_channel_id", shown.channelId)
        idleUntil { pending().size == 9 }
        assertEquals(9, pending().size)
    }

    @Test
    fun schedulingAgainReplacesTheQueuedSeries() {
        val notifier = app.appScope.getInstance(Notifier::class.java)
        notifier.scheduleDailyNotifications()
        idleUntil { pending().size == 10 }
        notifier.scheduleDailyNotifications()
        idleUntil { pending().size == 10 && WorkManager.getInstance(app).getWorkInfosByTag(tag).get().size == 20 }
        assertEquals(10, pending().size)
    }
}
