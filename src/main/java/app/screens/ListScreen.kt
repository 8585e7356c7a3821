/*
 * Cicerone screen that returns a fresh MyCollectionFragment2 with no arguments each time
 * getFragment is called.
 */
package app.screens

import androidx.fragment.app.Fragment
import app.di.fragments.main.MyCollectionFragment2
import ru.terrakok.cicerone.android.support.SupportAppScreen

object ListScreen : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return MyCollectionFragment2()
    }
}
