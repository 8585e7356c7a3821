package app.screens

import androidx.fragment.app.Fragment
import app.di.provider.resource.LegalNotesDialog
import z.a.a.d.a.b

object MenuScreen: b() {
    override fun b(): Fragment {
        // Returns a new LegalNotesDialog each call, with no arguments.
        return LegalNotesDialog()
    }
}
