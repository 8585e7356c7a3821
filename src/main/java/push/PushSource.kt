package push

import kotlinx.coroutines.flow.Flow

/**
 * Source of push notifications: the current token, token changes and incoming messages. The
 * flows are available once [init] has run.
 */
interface PushSource {
    val tokenUpdates: Flow<String>
    val messageUpdates: Flow<PushMessage>

    suspend fun getCurrentToken(): Result<String>

    fun init()
}
