package app.screens

import androidx.fragment.app.Fragment
import app.di.viewmodel.SplashFragment
import z.a.a.d.a.b

object HomeScreen2: b() {
    override fun b(): Fragment {
        // New SplashFragment each call, created without arguments.
        return SplashFragment()
    }
}
