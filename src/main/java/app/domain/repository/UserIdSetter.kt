package app.domain.repository

/**
 * Declares a single setter that takes a user id string.
 */
interface UserIdSetter {
    fun setUserId(userId: String)
}
