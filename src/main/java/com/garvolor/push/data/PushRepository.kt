/*
 * Implements PushSource on top of Firebase Messaging. init must run before the update flows are
 * read, because it starts FirebaseApp and assigns both lateinit flows from FcmService.
 */
package com.garvolor.push.data

import android.content.Context
import com.garvolor.common.utils.checkAndThrowCancellation
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.tasks.await
import push.PushMessage
import push.PushSource
import com.google.firebase.FirebaseApp

class PushRepository @Inject constructor(
    private val context: Context
) : PushSource {
    override lateinit var tokenUpdates: Flow<String>
    override lateinit var messageUpdates: Flow<PushMessage>

    /**
     * Wraps the token fetch in a Result, passing any thrown error to checkAndThrowCancellation
     * before returning it as a failure.
     */
    override suspend fun getCurrentToken(): Result<String> = try {
        Result.success(FirebaseMessaging.getInstance().token.await())
    } catch (e: Throwable) {
        checkAndThrowCancellation(e)
        Result.failure(e)
    }

    override fun init() {
        FirebaseApp.initializeApp(context)
        tokenUpdates = FcmService.getTokenFlow()
        messageUpdates = FcmService.getMessageFlow()
    }
}
