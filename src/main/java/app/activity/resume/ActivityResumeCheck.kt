/*
 * Runs the supplied callback, when invoked, only if the application reports an activity of the
 * given class in the foreground.
 */
package app.activity.resume

import app.ui.ForegroundChecker

class ActivityResumeCheck(

    private val lifecycleHolder: WorkaroundActivityResumeState,
    private val activityClass: Class<*>,
    private val onResumed: () -> Unit
) : () -> Unit {

    override fun invoke() {
        if (ForegroundChecker.isActivityForeground(lifecycleHolder.application, activityClass)) {
            onResumed()
        }
    }
}
