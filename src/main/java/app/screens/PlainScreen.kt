package app.screens

import androidx.fragment.app.Fragment
import app.ui.dialogs.how_to_play.HowToPlayDialog
import z.a.a.d.a.b

class PlainScreen : b() {
    /**
     * Returns HowToPlayDialog with no arguments Bundle set.
     */
    override fun b(): Fragment = HowToPlayDialog()
}
