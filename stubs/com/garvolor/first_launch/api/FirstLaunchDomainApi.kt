// Stand-in for the in-house first-launch library (com.garvolor.first_launch.api): the domain
// contracts the app calls and implements, and a plain manager that runs the app's first-launch job.
package com.garvolor.first_launch.api

/** The first-launch library's domain API. */
interface FirstLaunchDomainApi {

    /** Runs the library's first-launch work and tells whether this install's client runs for the first time. */
    interface IFirstLaunchManager {
        suspend fun init()
        suspend fun waitForComplete()
        suspend fun isClientFirstLaunch(): Boolean
    }

    /** What the app hands the library: its first-launch job and its own first-launch state. */
    interface IFirstLaunchDependency {
        suspend fun doFirstLaunchJob()
        suspend fun isFirstLaunch(): Boolean
        suspend fun setLaunchSuccess(isOldUser: Boolean)
    }
}

/**
 * Stand-in manager: on the app's first launch it runs the app's job and marks the launch done;
 * on every launch it then has the migration library bring the stored data up to the app's
 * migration version. It knows no older install, so the user is never an old one.
 */
class LocalFirstLaunchManager(
    private val dependency: FirstLaunchDomainApi.IFirstLaunchDependency,
    private val migrationManager: migration.IMigrationManager,
) : FirstLaunchDomainApi.IFirstLaunchManager {
    @Volatile private var firstLaunch: Boolean? = null

    override suspend fun init() {
        if (firstLaunch == null) {
            val first = dependency.isFirstLaunch()
            if (first) {
                dependency.doFirstLaunchJob()
                dependency.setLaunchSuccess(isOldUser = false)
            }
            firstLaunch = first
        }
        migrationManager.migrate()
    }

    override suspend fun waitForComplete() = Unit

    override suspend fun isClientFirstLaunch(): Boolean = firstLaunch ?: dependency.isFirstLaunch()
}
