// Stand-in for the in-house migration library (package migration): the one step type the app's
// migration list builds.
package migration

/** One migration step from [fromVersion] to [toVersion], added in app version [appVersion]. */
class Migration(
    val fromVersion: Int,
    val toVersion: Int,
    val appVersion: String,
    val migrate: suspend () -> Unit,
)
