/*
 * Defines what the alert exposes: an observable result code and a dismiss action.
 */
package app.ui.dialogs.alert

import androidx.lifecycle.LiveData
import app.ui.base.Restorable

interface AlertViewModelContract : Restorable {
    val resultLiveData: LiveData<Int>
    fun dismiss()
}
