/*
 * Passes a user identifier unchanged to the UserIdSetter, with no checks or transformation.
 */
package app.domain.repository

import app.datasource.UserIdSetter

class CrashlyticsUserRepository(
    private val crashlyticsDataSource: UserIdSetter
) : CrashlyticsRepository {
    override fun setUserId(identifier: String) {
        crashlyticsDataSource.setUserId(identifier)
    }
}
