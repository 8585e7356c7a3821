/*
 * Backs the permission dialog by turning each button click into its own PermissionAction posted to
 * popupManager. The button set the view shows comes from the host arguments, but it only reaches
 * buttonSets in performRestore. Until that method runs, observers of buttonSets see no value.
 */
package app.ui.dialogs.permission

import android.support.v4.media.session.MediaSessionCompat
import androidx.lifecycle.LiveData
import app.handler.di.PopupActionQueue
import app.ui.base.InitOnceViewModel
import com.garvolor.colorbynumber.data.popup.PopupAction
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.MutableLiveData

internal class PermissionViewModel internal constructor(
    private val popupManager: PopupActionQueue,
    private val arguments: PermissionHost,
) : InitOnceViewModel(), PermissionContract {
    public override val scope: d0

    private val _buttonSets: MutableLiveData<PermissionHost.ButtonSet>

    init {
        this.scope = MediaSessionCompat.c0(this)
        this._buttonSets = MutableLiveData()
    }

    public override val buttonSets: LiveData<PermissionHost.ButtonSet>
        get() = _buttonSets

    public override fun onSettingsClicked() {
        popupManager.post(PopupAction.PermissionAction.Settings)
    }

    public override fun onSuccessClicked() {
        popupManager.post(PopupAction.PermissionAction.Success)
    }

    public override fun onCancelClicked() {
        popupManager.post(PopupAction.PermissionAction.Cancel)
    }

    /**
     * The button set comes from arguments.options on every call, whether wasRestored is true or
     * false.
     */
    public override fun performRestore(wasRestored: Boolean) {
        _buttonSets.l(arguments.options)
    }
}
