/*
 * Cicerone screen whose getFragment builds a new NewsRoute fragment on every call, with no
 * arguments.
 */
package app.screens

import androidx.fragment.app.Fragment
import app.news.NewsRoute
import ru.terrakok.cicerone.android.support.SupportAppScreen

object AboutScreen : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return NewsRoute()
    }
}
