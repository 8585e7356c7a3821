/*
 * Exposes device and app facts to the rest of the app, reading most of them from the device and
 * app info trackers on every access, so nothing here is cached. Notification status combines the
 * app-wide notification switch with the importance of one app channel. The device language is
 * published through a shared flow that replays its last value: construction emits the current
 * language once, and each onConfigurationChanged call launches another emission on the main
 * dispatcher.
 */
package com.garvolor.colorbynumber.data.device

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.platform.DeviceOrientation
import com.garvolor.common.platform.DeviceResolution
import com.garvolor.common.platform.IAppInfoTracker
import com.garvolor.common.platform.IDeviceInfoTracker
import com.garvolor.colorbynumber.domain.utils.IDeviceService
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class DeviceService @Inject constructor(
    private val applicationScope: IApplicationScope,
    private val application: Application,
    private val deviceInfoTracker: IDeviceInfoTracker,
    private val appInfoTracker: IAppInfoTracker,
    private val dispatchers: IDispatchers
) : IDeviceService {
    companion object {
        /**
         * This class only looks the channel up by this id and does not create it.
         */
        private const val NOTIFICATION_CHANNEL_ID_OIL_PAINTING = "oil_painting_notification_channel_id"
    }

    override val deviceResolution: DeviceResolution
        get() = deviceInfoTracker.getResolution()

    override val appVersion: String
        get() = appInfoTracker.getVersionName()

    override val appVersionCode: Long
        get() = appInfoTracker.getVersionCode()

    override val bundleId: String
        get() = appInfoTracker.getId()

    override val orientation: DeviceOrientation
        get() = deviceInfoTracker.getOrientation()

    override val osVersion: String
        get() = deviceInfoTracker.getOsVersion()

    override val platform: String
        get() = deviceInfoTracker.getPlatform()

    /**
     * A fixed value, unlike bundleId, which is read from the app info tracker on each access.
     */
    override val releaseBundleId: String
        get() = "com.garvolor.colorbynumber.oilpainting"

    override val isNotificationEnabled: Boolean
        get() {
            val context = application
            val notificationManagerCompat = NotificationManagerCompat.from(context)
            val areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled()

            // If notifications are off for the whole app, the answer is false and the channel is
            // not checked.
            if (!areNotificationsEnabled) {
                return false
            }

            // A blocked app channel counts as disabled notifications
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel: NotificationChannel? =
                notificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID_OIL_PAINTING)
            // A missing channel counts as enabled; only IMPORTANCE_NONE counts as blocked. For
            // example, app notifications on and channel importance DEFAULT gives true, while
            // importance NONE gives false.
            return channel == null || channel.importance != NotificationManager.IMPORTANCE_NONE
        }

    override val isTablet: Boolean
        get() = deviceInfoTracker.isTablet()

    /**
     * replay = 1 gives each new collector the latest language at once, without waiting for the
     * next configuration change.
     */
    override val deviceLanguageFlow: MutableSharedFlow<String> = MutableSharedFlow(replay = 1)

    /**
     * Kotlin runs property initializers and init blocks in source order, so this block must stay
     * below deviceLanguageFlow; above it, an immediate emit would find the flow still unassigned.
     */
    init {
        onConfigurationChanged()
    }

    override fun onConfigurationChanged() {
        // With the immediate main dispatcher, a caller already on the main thread starts the emit
        // without waiting for a dispatch.
        applicationScope.launch(context = dispatchers.main.immediate) {
            // The language is read when the coroutine runs, not when the call is made, and is a
            // lowercase code such as "en".
            deviceLanguageFlow.emit(Locale.getDefault().language)
        }
    }
}
