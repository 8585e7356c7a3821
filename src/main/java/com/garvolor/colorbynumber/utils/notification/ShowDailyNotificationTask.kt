/*
 * A WorkManager job that shows one notification described by its input data and reports success
 * once that call returns.
 */
package com.garvolor.colorbynumber.utils.notification

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.notification.Notifier
import com.garvolor.colorbynumber.App
import javax.inject.Inject

class ShowDailyNotificationTask(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {
    @Inject lateinit var notificationManager: Notifier
    override fun doWork(): Result {
        val app = applicationContext as App
        // The Notifier is fetched from the App's scope here, so applicationContext must be an App
        // or the cast above throws.
        notificationManager = app.appScope.getInstance(Notifier::class.java)
        // A missing id arrives as -1, and a missing title or text arrives as null.
        notificationManager.showNotification(
            inputData.getInt("ARG_NOTIFICATION_ID", -1),
            inputData.getString("ARG_NOTIFICATION_TITLE"),
            inputData.getString("ARG_NOTIFICATION_TEXT")
        )
        return Result.success()
    }
}
