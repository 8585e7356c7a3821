/*
 * Cicerone screen that returns a new CalendarFragment2 with no arguments from each getFragment
 * call.
 */
package app.screens

import androidx.fragment.app.Fragment
import app.calendar.CalendarFragment2
import ru.terrakok.cicerone.android.support.SupportAppScreen

object StatsScreen : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return CalendarFragment2()
    }
}
