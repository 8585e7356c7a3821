package com.garvolor.push.data

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Push: the FCM service is the one the manifest names for messaging events; a new token it is
 * handed reaches the push repository's token flow, and the current token is asked of FirebaseMessaging.
 */
@RunWith(RobolectricTestRunner::class)
class FcmTokenTest {
    @Test
    fun newTokenReachesThePushRepository() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val declared = app.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        assertEquals(FcmService::class.java.name, declared.single().serviceInfo.name)

        val repository = PushRepository(app).apply { init() }
        Robolectric.buildService(FcmService::class.java).create().get().onNewToken("token-2")
        assertEquals("token-2", repository.tokenUpdates.first())
        assertEquals(FirebaseMessaging.STAND_IN_TOKEN, repository.getCurrentToken().getOrThrow())
    }
}
