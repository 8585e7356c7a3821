package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.settings.SettingsFragment
import z.a.a.d.a.b

object SettingsHomeScreen : b() {
    override fun b(): Fragment {
        val fragment: Fragment = SettingsFragment()
        // An empty Bundle as "ARGS" so the key is present but holds nothing.
        fragment.arguments = Bundle().apply { putParcelable("ARGS", Bundle()) }
        return fragment
    }
}
