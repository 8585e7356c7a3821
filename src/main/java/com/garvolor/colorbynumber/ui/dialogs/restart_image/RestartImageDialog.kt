/*
 * Asks the user to confirm restarting a picture, inside a Toothpick scope set up like the other
 * screen dialogs. The scope gets coroutine dependencies, the view model and the screen bindings.
 * The yes button calls the view model's onConfirmationClicked, while the no button uses a shared
 * listener that only dismisses.
 */
package com.garvolor.colorbynumber.ui.dialogs.restart_image

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.garvolor.colorbynumber.domain.interactor.dialogs.IRestartImageDialogInteractorDi
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.view_model.installViewModel
import toothpick.Scope

/**
 * Asks whether to restart the picture; yes goes to the view model, no just closes the dialog.
 */
class RestartImageDialog : BaseDialogFragmentView() {

    /**
     * Must be assigned before yes is tapped, because the click handler reads it at that moment.
     */
    lateinit var viewModel: IRestartImageDialogViewModel

    override fun getNodeName(): NodeName = GameStartNode.RESTART_IMAGE_DIALOG

    override fun onScopeCreated(scope: Scope) {
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(this)
        scope.installModules(
            ViewModelFactoryModule(),
            ScreenBindingsModule(this, scope, screenKey, IRestartImageDialogViewModel::class.java, IRestartImageDialogInteractorDi::class.java),
        )
    }

    override fun onCreateDialogInner(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        with(builder) {
            setTitle(getString(R.string.collection_alert_confirm_restart_title))
            setPositiveButton(android.R.string.yes) { _, _ ->
                viewModel.onConfirmationClicked()
            }
            // No view-model call happens on this path; the dialog simply closes.
            setNegativeButton(android.R.string.no, DismissListener)
        }
        return builder.create()
    }

    /**
     * A single stateless object shared by every dialog; it dismisses whichever dialog it receives
     * and ignores the button index.
     */
    object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) = di.dismiss()
    }
}
