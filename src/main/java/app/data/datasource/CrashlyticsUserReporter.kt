/*
 * Passes the given user id to the shared Firebase Crashlytics instance, so crash reports carry it.
 */
package app.data.datasource

import app.startup.data.UserIdSetter
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsUserReporter : UserIdSetter {
    override fun setUserId(id: String) {
        FirebaseCrashlytics.getInstance().setUserId(id)
    }
}
