package app.screens

import androidx.fragment.app.Fragment
import app.di.providers.context.DevSettingsFragment
import z.a.a.d.a.b

object ContentScreen : b() {

    /**
     * Each call returns a new DevSettingsFragment with no arguments set.
     */
    override fun b(): Fragment = DevSettingsFragment()
}
