/*
 * Converts AccessType to and from its constant name for storage, and falls back to FREE when
 * decoding.
 */
package app.converters

import app.store.AccessType

class GameModeConverter {

    fun toName(obj: AccessType): String {
        return obj.name
    }

    fun fromName(data: String): AccessType {
        // Any string that matches no constant falls back to FREE instead of failing, including a
        // differently cased one such as "free".
        return AccessType.values().firstOrNull { it -> it.name == data } ?: AccessType.FREE
    }
}
