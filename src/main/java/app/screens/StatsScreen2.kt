/*
 * Singleton navigation screen that returns a new StatisticsDialog, with no arguments, on each
 * call.
 */
package app.screens

import androidx.fragment.app.Fragment
import app.screen.di.StatisticsDialog
import ru.terrakok.cicerone.android.support.SupportAppScreen

object StatsScreen2:SupportAppScreen() {
    override fun getFragment(): Fragment {
        return StatisticsDialog()
    }
}
