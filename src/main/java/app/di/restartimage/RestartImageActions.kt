/*
 * Restorable actions of the restart-image screen: sending the clicked image.
 */
package app.di.restartimage

import app.ui.base.Restorable

/**************************
 * ACTIONS
 **************************/

interface RestartImageActions : Restorable {

    fun sendClickedImage()
}
