/*
 * Singleton navigation screen that returns a new LegalNotesDialog, with no arguments, on each
 * call.
 */
package app.screens

import androidx.fragment.app.Fragment
import app.di.provider.resource.LegalNotesDialog
import ru.terrakok.cicerone.android.support.SupportAppScreen

object MenuScreen: SupportAppScreen() {
    override fun getFragment(): Fragment {
        return LegalNotesDialog()
    }
}
