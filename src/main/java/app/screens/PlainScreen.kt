/*
 * Navigation screen that creates a new HowToPlayDialog fragment, with no arguments, on each
 * request.
 */
package app.screens

import androidx.fragment.app.Fragment
import app.ui.dialogs.how_to_play.HowToPlayDialog
import ru.terrakok.cicerone.android.support.SupportAppScreen

class PlainScreen : SupportAppScreen() {
    override fun getFragment(): Fragment = HowToPlayDialog()
}
