/*
 * Declares the single confirm action that the discolor-all confirmation dialog calls on its host,
 * alongside restore support.
 */
package app.di.provider.misc

import app.ui.base.Restorable

interface DiscolorAllContract : Restorable {

    fun confirm()

}
