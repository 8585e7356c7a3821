/*
 * Singleton navigation screen for StoreProgressFragment; it builds StoreProgressFragment.Args with
 * no constructor arguments and stores them under ARGS, so the fragment always receives an ARGS
 * entry.
 */
package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.ui.store_progress.StoreProgressFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

object StoreProgressScreen: SupportAppScreen() {
    override fun getFragment(): Fragment {
        val args = StoreProgressFragment.Args()
        val fragment: Fragment = StoreProgressFragment()
        fragment.arguments = Bundle().apply { putParcelable("ARGS", args) }
        return fragment
    }
}
