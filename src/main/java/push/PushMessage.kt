package push

/**
 * A received push message: its data payload.
 */
data class PushMessage(val data: Map<String, String>)
