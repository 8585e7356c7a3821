package app.screens

import androidx.fragment.app.Fragment
import app.ui.factories.session.RateUsDialog
import z.a.a.d.a.b

object SimpleFragmentScreen : b() {

    override fun b(): Fragment {
        // A new RateUsDialog per call, created without any arguments bundle.
        return RateUsDialog()
    }
}
