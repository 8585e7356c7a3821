/*
 * Exposes the alert's result code as observable data; restoring writes the injected arguments'
 * code into a mutable live value that observers read through a read-only view.
 */
package app.ui.dialogs.alert

import android.support.v4.media.session.MediaSessionCompat
import androidx.lifecycle.LiveData
import app.ui.base.InitOnceViewModel
import androidx.lifecycle.MutableLiveData

class AlertViewModel(
    private val arguments: AlertArguments
) : InitOnceViewModel(), AlertComponent {

    private val scope = MediaSessionCompat.c0(this)

    override fun getScope() = scope

    private val mutableResultLiveData = MutableLiveData<Int>()

    /**
     * Same object as the mutable field, typed read-only so observers cannot set it.
     */
    override val resultLiveData: LiveData<Int> = mutableResultLiveData

    /**
     * The restored flag is not consulted; the same code is set either way.
     */
    override fun performRestore(restored: Boolean) {
        mutableResultLiveData.l(arguments.resultCode)
    }

    override fun dismiss() {

    }

}
