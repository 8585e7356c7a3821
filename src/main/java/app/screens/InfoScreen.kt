/*
 * Cicerone screen that returns a new CalendarFragment with no arguments on each getFragment call.
 */
package app.screens

import androidx.fragment.app.Fragment
import app.calendar.CalendarFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

object InfoScreen : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return CalendarFragment()
    }
}
