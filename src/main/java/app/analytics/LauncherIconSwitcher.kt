/*
 * Switches the launcher icon by enabling one of two activity aliases through PackageManager and
 * disabling the other. init runs a date check on now: when it passes, it turns on
 * NewYearActivityAlias and turns off MainActivityAlias, then, if diff is positive, builds a
 * ShowMainAppIconTask request with diff as milliseconds and hands it to the work manager. When the
 * check fails, init calls dispose, which turns MainActivityAlias back on and NewYearActivityAlias
 * off. Each swap runs only when the alias to be shown is disabled or at its manifest default, and
 * any exception from the package manager is logged, not thrown.
 */
package app.analytics

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import app.logging.Logger
import com.garvolor.colorbynumber.ui.activity_alias.MainActivityAlias
import com.garvolor.colorbynumber.ui.activity_alias.NewYearActivityAlias
import com.garvolor.colorbynumber.ui.activity_alias.ShowMainAppIconTask
import java.util.Collections
import java.util.concurrent.TimeUnit
import x.b.a.c
import x.b.a.e
import x.b.a.h

class LauncherIconSwitcher(val context: Context): Initializable {

    override fun dispose() {
        try {
            val mainActivity = ComponentName(context, MainActivityAlias::class.java)
            val isMainActivityEnabled =
                context.packageManager.getComponentEnabledSetting(mainActivity)

            // COMPONENT_ENABLED_STATE_DEFAULT means the manifest's own setting, so this also swaps
            // when no setting has been made yet; an explicitly enabled main alias is left as is,
            // and NewYearActivityAlias is then not touched either.
            if (isMainActivityEnabled == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || isMainActivityEnabled == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
                // The main alias is enabled before the other is disabled, so at least one of the
                // two stays enabled between the calls; DONT_KILL_APP keeps the running process
                // alive through each change.
                context.packageManager.setComponentEnabledSetting(
                    mainActivity,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )

                context.packageManager.setComponentEnabledSetting(
                    ComponentName(context, NewYearActivityAlias::class.java),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
                )
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    override fun init() {
        val now = e.Q()
        val endDate = e.S(2020, h.FEBRUARY, 1)

        // Shows the New Year icon until the end date, then schedules the switch back to the main icon
        if (now.J() == h.DECEMBER && now.a_7 == 2019 || now.L(endDate)) {
            try {
                val newYearActivity = ComponentName(context, NewYearActivityAlias::class.java)
                val isMainActivityEnabled =
                    context.packageManager.getComponentEnabledSetting(newYearActivity)
                // Despite its name, isMainActivityEnabled holds NewYearActivityAlias's setting
                // here; the swap runs only when that alias is disabled or at its manifest default.
                if (isMainActivityEnabled == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || isMainActivityEnabled == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
                    context.packageManager.setComponentEnabledSetting(
                        newYearActivity,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP
                    )

                    context.packageManager.setComponentEnabledSetting(
                        ComponentName(context, MainActivityAlias::class.java),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )
                }
            } catch (e: Exception) {
                Logger.logException(e)
            }

            // Reached even when the swap above threw, because that exception is only logged.
            val diff = c.a(now.B(), endDate.B()).h()

            // With diff zero or negative, no work request is built or handed to the work manager.
            if (diff > 0) {
                val worker = s.i0.n.a(ShowMainAppIconTask::class.java)
                    .b(diff, TimeUnit.MILLISECONDS)
                    .a()

                val workManager = s.i0.x.l.b(context)
                // The unique name is the task class's simple name, so every init call uses the
                // same name together with KEEP.
                s.i0.x.g_2(
                    workManager,
                    ShowMainAppIconTask::class.java.simpleName,
                    s.i0.f.KEEP,
                    Collections.singletonList(worker),
                    null
                ).a()
            }
        } else {
            // When the date check fails, dispose enables MainActivityAlias unless it is already
            // explicitly enabled.
            dispose()
        }
    }
}
