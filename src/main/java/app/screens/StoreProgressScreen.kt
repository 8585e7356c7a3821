package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.ui.store_progress.StoreProgressFragment
import z.a.a.d.a.b

object StoreProgressScreen: b() {
    override fun b(): Fragment {
        // Args built with no parameters, still stored as a Parcelable under "ARGS".
        val args = StoreProgressFragment.Args()
        val fragment: Fragment = StoreProgressFragment()
        fragment.arguments = Bundle().apply { putParcelable("ARGS", args) }
        return fragment
    }
}
