/*
 * Cicerone screen that builds a new NewsFragment and passes an empty Bundle as the Parcelable
 * under "ARGS".
 */
package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.news.NewsFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

object ProfileScreen : SupportAppScreen() {
    override fun getFragment(): Fragment {
        val fragment = NewsFragment()
        fragment.arguments = Bundle().apply {
            putParcelable("ARGS", Bundle())
        }
        return fragment
    }
}
