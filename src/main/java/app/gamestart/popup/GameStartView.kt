/*
 * Lets the caller show a loaded image, hide the popup, save state and watch a mutable loading
 * flag.
 */
package app.gamestart.popup

import android.graphics.drawable.Drawable
import android.os.Bundle
import app.ui.base.Restorable

interface GameStartView : Restorable {
    fun showImage(image: Drawable)

    fun hidePopup()

    fun onSaveInstanceState(outState: Bundle)

    val isLoading: androidx.lifecycle.MutableLiveData<Boolean>
}
