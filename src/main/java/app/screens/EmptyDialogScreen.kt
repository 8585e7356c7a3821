/*
 * Singleton dialog screen that returns a new DiscolorAllDialog, without arguments, on each call.
 */
package app.screens

import app.di.provider.misc.DiscolorAllDialog
import s.q.d.b

object EmptyDialogScreen : DialogScreen() {

    override fun createDialog(): b = DiscolorAllDialog()
}
