/*
 * Starts a local content server on a free port, points the plugin host and CDN host properties at
 * it, then launches MainActivity and waits for its first screen. The test checks the manifest's
 * messaging service. It then follows the token from FirebaseMessaging into the push manager and
 * push source, and then a new token handed to FcmService. Last, a received message must show one
 * notification with its title and body on the app channel. Each step polls the main looper until
 * its value appears.
 */
package com.garvolor.push.data

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitFirstScreen
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.push.api.PushDomainApi.IPushManager
import com.garvolor.push.api.PushManager
import com.garvolor.vbplugin.PluginApi
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import push.PushSource

/**
 * Push from the app's start: the FCM service is the one the manifest names for messaging events;
 * the push manager takes the current token (asked of FirebaseMessaging) and then a new token the
 * service is handed, through the push repository; a message the service receives shows its
 * notification on the app's channel.
 */
@RunWith(RobolectricTestRunner::class)
class FcmTokenTest {
    @Test
    fun newTokenReachesThePushRepositoryAndAMessageShowsItsNotification() = ContentServer.start(0).use { server ->
        System.setProperty(PluginApi.HOST_PROPERTY, server.url()); System.setProperty("cdn.host", server.cdnUrl())
        val app = RuntimeEnvironment.getApplication() as App
        val declared = app.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        assertEquals(FcmService::class.java.name, declared.single().serviceInfo.name)

        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get().awaitFirstScreen()
        val manager = app.appScope.getInstance(IPushManager::class.java) as PushManager
        // The token arrives asynchronously after start, so the main looper is idled until the
        // manager's state holds it.
        idleMainUntil { manager.token.value != null }
        assertEquals(FirebaseMessaging.STAND_IN_TOKEN, manager.token.value)
        assertEquals(FirebaseMessaging.STAND_IN_TOKEN, awaitIdling { app.appScope.getInstance(PushSource::class.java).getCurrentToken() }.getOrThrow())
        val service = Robolectric.buildService(FcmService::class.java).create().get()
        // Calling the service's callback directly plays the system's part in delivering a
        // refreshed token.
        service.onNewToken("token-2")
        idleMainUntil { manager.token.value == "token-2" }
        assertEquals("token-2", manager.token.value)

        // The bundle carries the title and body keys, whose values the notification's title and
        // text are checked against.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("title", "New pictures"); putString("body", "Come and colour") }))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        idleMainUntil { notifications.allNotifications.isNotEmpty() }
        val shown = notifications.allNotifications.single()
        assertEquals("New pictures", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Come and colour", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("oil_painting_notification_channel_id", shown.channelId)
    }
}
