/*
 * Defines the popup's view-facing calls: lifecycle and click events go in, observable button text,
 * message and icon come out, plus a Bundle for saving state.
 */
package app.ui.dialogs.info_system_popup

import android.os.Bundle
import androidx.lifecycle.LiveData
import app.ui.base.Restorable

interface InfoSystemPopupContract : Restorable {

    fun onViewCreated(state: Bundle?)

    fun onButtonClicked()

    fun onBackPressed()

    fun getButtonText(): LiveData<String>

    fun getMessage(): LiveData<String>

    fun getIcon(): LiveData<Int>

    fun getState(): Bundle

}
