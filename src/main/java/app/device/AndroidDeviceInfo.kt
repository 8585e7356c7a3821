/*
 * Answers device and app queries for the domain and crypto layers by reading Android resources,
 * configuration, package info, display metrics and notification settings. Each method reads fresh
 * values on every call, and getScreenDensity builds on getResolution.
 */
package app.device

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.WindowManager
import androidx.core.app.NotificationManagerCompat
import app.crypto.api.Crypto
import app.domain.device.DeviceInfo
import app.domain.device.DeviceInfo.Orientation
import app.domain.device.DeviceInfo.Resolution
import app.domain.device.DeviceInfo.Store
import app.startup.data.ClockRepository
import com.garvolor.colorbynumber.oilpainting.R
import java.util.Locale

class AndroidDeviceInfo(
        val application: Application,
        val dateTimeProvider: ClockRepository) : DeviceInfo, Crypto.DeviceInfo {

    override fun getCurrentTime(): String {
        return dateTimeProvider.getTimeZoneId()
    }

    override fun getAppVersion(): String {
        return application.packageManager
                .getPackageInfo(application.packageName, 0)
                .versionName
    }

    /**
     * Any value other than landscape, including an undefined orientation, maps to portrait.
     */
    override fun getOrientation(): Orientation {
        val orientation = application.resources.configuration.orientation

        return if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Orientation.LANDSCAPE
        } else {
            Orientation.PORTRAIT
        }
    }

    override fun getCountry(): String {
        return application.resources.getString(R.string.locale)
    }

    /**
     * getRealSize reports the full display size, including the areas taken by system bars.
     */
    override fun getResolution(): Resolution {
        val windowManager = application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        windowManager.defaultDisplay.getRealSize(point)

        return Resolution(width = point.x, height = point.y)
    }

    override fun getStore(): Store {
        return Store.ANDROID
    }

    override fun isTablet(): Boolean {
        return application.resources.getBoolean(R.bool.is_tablet)
    }

    /**
     * Android N and later expose a list of locales, so the first entry is taken; older versions
     * use the single configuration locale.
     */
    override fun getLocale(): Locale {
        val locale = if (SDK_INT >= Build.VERSION_CODES.N) {
            application.resources.configuration.locales[0]
        } else {
            application.resources.configuration.locale
        }

        // A locale whose language is blank falls back to the JVM default locale.
        if (locale.language.isBlank()) {
            return Locale.getDefault()
        }

        return locale
    }

    override fun getDeviceName(): String {
        return "com.example.colorbynumber.oilpainting"
    }

    /**
     * Returns false when notifications are disabled for the whole app. On Android O and later it
     * also returns false when the named channel exists but is set to IMPORTANCE_NONE, and returns
     * true when that channel is missing.
     */
    override fun isEmulator(): Boolean {
        val notifyPref = NotificationManagerCompat.from(application).areNotificationsEnabled()
        if (!notifyPref) {
            return false
        } else {
            if (SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val channel: NotificationChannel? = notificationManager.getNotificationChannel("oil_painting_notification_channel_id")
                return channel == null || channel.importance != NotificationManager.IMPORTANCE_NONE
            }
            return true
        }
    }

    /**
     * Computes the physical screen diagonal in inches from the real pixel size and dpi. For
     * example, 1080x1920 at 440 dpi gives about 2.45 and 4.36 inches, so sqrt(6.03 + 19.04) is
     * roughly 5.0.
     */
    override fun getScreenDensity(): Double {
        val displayMetrics = application.resources.displayMetrics
        val resolution = this.getResolution()
        val width = Math.pow((resolution.width / displayMetrics.xdpi).toDouble(), 2.0)
        val height = Math.pow((resolution.height / displayMetrics.ydpi).toDouble(), 2.0)

        return Math.sqrt(width + height)
    }

    override fun getDeviceId(): String {
        return Build.VERSION.SDK_INT.toString()
    }
}
