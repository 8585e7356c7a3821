/*
 * Cicerone screen that creates a NoConnectionFragment per call and gives it a default
 * NoConnectionFragment.Args under the "ARGS" key.
 */
package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.ui.no_connection.NoConnectionFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

object NoConnectionScreen : SupportAppScreen() {
    override fun getFragment(): Fragment {
        val fragment = NoConnectionFragment()
        fragment.arguments = Bundle().apply {
            putParcelable("ARGS", NoConnectionFragment.Args())
        }
        return fragment
    }
}
