/*
 * Posts app notifications and schedules a fixed series of ten delayed reminders through
 * WorkManager. scheduleDailyNotifications clears earlier scheduled work and shown notifications.
 * It then queues one-time requests tagged with the ShowDailyNotificationTask class name, each
 * carrying an id, title and text as input data. showNotification builds a single notification
 * whose large icon is the app's launch icon and whose tap opens MainActivity, and on Android O and
 * later it creates the channel before posting. Both paths share only the injected Context and the
 * channel id constant.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.utils.notification.ShowDailyNotificationTask
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

class DailyNotifier @Inject constructor(private val context: Context) : Notifier {
    override fun showNotification(id: Int, title: String?, text: String?) {
        val androidVersionCode = Build.VERSION.SDK_INT
        // An id of -1 posts nothing, because the method returns before building anything.
        if (id == -1) {
            return
        }

        val startIntent = Intent(context, MainActivity::class.java)
        // A tap on the notification starts MainActivity through this PendingIntent.
        val pIntent = PendingIntent.getActivity(context, 0, startIntent, 0)
        val notificationBuilder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pIntent)
            .setSmallIcon(R.mipmap.ic_notification_small_icon)
            .setColorized(true)

        // The large icon comes from the icon of the package's launch activity. When the package
        // has no launch intent, the ic_launcher mipmap is decoded instead.
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            val appActivityInfo = context.packageManager.getActivityInfo(it.component, 0)
            val appLogoDrawable = appActivityInfo.loadIcon(context.packageManager)

            // From O on, the drawable is drawn into a new ARGB_8888 bitmap at its intrinsic size,
            // which handles drawables that are not bitmaps, such as adaptive icons. Below O it is
            // read directly as a BitmapDrawable.
            val bitmap = if (androidVersionCode >= Build.VERSION_CODES.O) {
                val appLogoBitmap = Bitmap.createBitmap(appLogoDrawable.intrinsicWidth, appLogoDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(appLogoBitmap)
                appLogoDrawable.setBounds(0, 0, canvas.width, canvas.height)
                appLogoDrawable.draw(canvas)
                appLogoBitmap
            } else {
                val bitmapDrawable = appLogoDrawable as BitmapDrawable
                bitmapDrawable.bitmap
            }

            notificationBuilder.setLargeIcon(bitmap)
        } ?: run {
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
        }

        // A null title or text leaves that field unset, and the text also fills the expanded
        // BigTextStyle.
        title?.let {
            notificationBuilder.setContentTitle(it)
        }

        text?.let {
            notificationBuilder.setContentText(it)
            notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(it))
        }

        val mNotifyMgr = NotificationManagerCompat.from(context)

        // Channels exist only from O on, so below O the lookup is skipped and no channel is
        // created.
        val existingNotificationChannel = if (androidVersionCode >= Build.VERSION_CODES.O) mNotifyMgr.getNotificationChannel(NOTIFICATION_CHANNEL_ID) else null

        // The channel is created once, named after the app_name string and given high importance.
        // Later calls find it and leave it as it is.
        if (existingNotificationChannel == null) {
            if (androidVersionCode >= Build.VERSION_CODES.O) {
                val name = context.getString(R.string.app_name).toString()
                val importance = NotificationManager.IMPORTANCE_HIGH
                val channel = NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance)
                val notificationManager = NotificationManagerCompat.from(context)
                notificationManager.createNotificationChannel(channel)
            }
        }

        // Posting with the same id replaces an earlier notification that has that id.
        val notification = notificationBuilder.build()
        mNotifyMgr.notify(id, notification)
    }

    override fun scheduleDailyNotifications() {
        // Removing all work with this tag first stops repeated calls from stacking a second series
        // on top of the first, since scheduleNotification gives every request this same tag.
        WorkManager.getInstance(context).cancelAllWorkByTag(ShowDailyNotificationTask::class.java.simpleName)
        // This also clears every notification of this app that is already on screen.
        NotificationManagerCompat.from(context).cancelAll()
        val currDateTime = LocalDateTime.now()
        var nextNotificationDateTime = currDateTime
        // Outside 9:00-22:00 the notifications are anchored to 18:40 of the current date
        if (currDateTime.toLocalTime().isAfter(LocalTime.of(22, 0, 0, 0))
                || nextNotificationDateTime.toLocalTime().isBefore(LocalTime.of(9, 0, 0, 0))) {
            // For example, at 23:30 the anchor becomes 18:40 of the same date, so the first delay,
            // to one day later, is 19 h 10 min, and at 07:00 it is 35 h 40 min. From 9:00 to 22:00
            // inclusive the anchor stays at now, and the first notification fires 24 h later.
            nextNotificationDateTime = LocalDateTime.of(nextNotificationDateTime.toLocalDate(), LocalTime.of(18, 40, 0, 0))
        }

        // Pre-increment gives the ten requests the ids 945101 through 945110.
        var notifyUniqueId = 945100

        // Each delay runs from the same currDateTime to the anchor plus a day offset: 1, 2, 3, 4
        // and 5 days here and below, then 7, 10, 14, 21 and 30 days.
        scheduleNotification(
                ++notifyUniqueId,
                context.getString(R.string.local_notification_regular_title_1),
                context.getString(R.string.local_notification_regular_text_1),
                Duration.between(currDateTime, nextNotificationDateTime.plusDays(1)).toMillis()
        )

        scheduleNotification(
                ++notifyUniqueId,
                context.getString(R.string.local_notification_regular_title_2),
                context.getString(R.string.local_notification_regular_text_2),
                Duration.between(currDateTime, nextNotificationDateTime.plusDays(2)).toMillis()
        )

        scheduleNotification(
                ++notifyUniqueId,
                context.getString(R.string.local_notification_regular_title_3),
                context.getString(R.string.local_notification_regular_text_3),
                Duration.between(currDateTime, nextNotificationDateTime.plusDays(3)).toMillis()
        )

        scheduleNotification(
                ++notifyUniqueId,
                context.getString(R.string.local_notification_regular_title_4),
                context.getString(R.string.local_notification_regular_text_4),
                Duration.between(currDateTime, nextNotificationDateTime.plusDays(4)).toMillis()
        )

        scheduleNotification(
                ++notifyUniqueId,
                context.getString(R.string.local_notification_regular_title_5),
                context.getString(R.string.local_notification_regular_text_5),
                Duration.between(currDateTime, nextNotificationDateTime.plusDays(5)).toMillis()
        )

        scheduleNotification(
                ++notifyUniqueId,
                context.getString(R.string.local_notification_regular_title_6),
                context.getString(R.string.local_notification_regular_text_6),
                Duration.between(currDateTime, nextNotificationDateTime.plusDays(7)).toMillis()
        )

        scheduleNotification(
                ++notifyUniqueId,
                context.getString(R.string.local_notification_regular_title_7),
                context.getString(R.string.local_notification_regular_text_7),
                Duration.between(currDateTime, nextNotificationDateTime.plusDays(10)).toMillis()
        )

        scheduleNotification(
                ++notifyUniqueId,
                context.getString(R.string.local_notification_regular_title_8),
                context.getString(R.string.local_notification_regular_text_8),
                Duration.between(currDateTime, nextNotificationDateTime.plusDays(14)).toMillis()
        )

        scheduleNotification(
                ++notifyUniqueId,
                context.getString(R.string.local_notification_regular_title_9),
                context.getString(R.string.local_notification_regular_text_9),
                Duration.between(currDateTime, nextNotificationDateTime.plusDays(21)).toMillis()
        )

        scheduleNotification(
                ++notifyUniqueId,
                context.getString(R.string.local_notification_regular_title_10),
                context.getString(R.string.local_notification_regular_text_10),
                Duration.between(currDateTime, nextNotificationDateTime.plusDays(30)).toMillis()
        )
    }

    /**
     * The initial delay is in milliseconds, matching the toMillis values passed in. The three
     * input keys are the names the task reading this input must look up.
     */
    private fun scheduleNotification(id: Int, title: String?, text: String?, delay: Long) {
        val notificationWork = OneTimeWorkRequest.Builder(ShowDailyNotificationTask::class.java)
                .addTag(ShowDailyNotificationTask::class.java.simpleName)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .setInputData(workDataOf(
                        "ARG_NOTIFICATION_ID" to id,
                        "ARG_NOTIFICATION_TITLE" to title,
                        "ARG_NOTIFICATION_TEXT" to text
                ))
                .build()

        // Earlier requests are removed by the tag cancel in scheduleDailyNotifications, not here.
        WorkManager.getInstance(context).enqueue(notificationWork)
    }

    companion object {
        /**
         * The builder and the channel creation both use this one id, so on O and later the
         * notifications land in the channel created above.
         */
        private const val NOTIFICATION_CHANNEL_ID = "oil_painting_notification_channel_id"
    }
}
