/*
 * Exposes the game end visibility flag and the lifecycle callbacks that the screen forwards to its
 * view model.
 */
package app.seldazo

import android.os.Bundle
import androidx.lifecycle.LiveData
import app.shape.layout.Labelled
import app.ui.base.Restorable

interface SeldaZoViewModelApi : Restorable, Labelled {
    val gameEndVisible: LiveData<Boolean>

    fun onResume()
    fun onSaveInstanceState(outState: Bundle)
}
