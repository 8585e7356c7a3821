/*
 * Builds a yes/no alert whose title comes from the delete-completed string resource. The scope
 * receives coroutine dependencies, the view model and bindings keyed by screenKey, but the
 * fragment itself is not injected. Its view model arrives through setViewModel instead, so that
 * call has to happen before the user can confirm.
 */
package com.garvolor.colorbynumber.ui.dialogs.discolor_all

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.garvolor.colorbynumber.domain.interactor.dialogs.IDiscolorAllPicturesDialogInteractorDi
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.view_model.installViewModel
import toothpick.Scope

/**
 * Asks whether to discolor all completed pictures; yes goes to the view model, no only closes.
 */
class DiscolorAllPicturesDialog : BaseDialogFragmentView() {

    /**
     * Because the field is lateinit, reading it before setViewModel has run throws; the yes button
     * is the only reader.
     */
    private lateinit var viewModel: IDiscolorAllPicturesDialogViewModel

    fun setViewModel(viewModel: IDiscolorAllPicturesDialogViewModel) {
        this.viewModel = viewModel
    }

    override fun getNodeName(): NodeName = GameStartNode.DISCOLOR_ALL_PICTURES_DIALOG

    override fun onScopeCreated(scope: Scope) {
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(this)
        scope.installModules(
            ViewModelFactoryModule(),
            ScreenBindingsModule(this, scope, screenKey, IDiscolorAllPicturesDialogViewModel::class.java, IDiscolorAllPicturesDialogInteractorDi::class.java),
        )
    }

    /**
     * requireActivity throws when the fragment has no activity, so the dialog can only be built
     * while attached.
     */
    override fun onCreateDialogInner(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(getString(R.string.settings_alert_confirm_delete_completed_title))
        builder.setPositiveButton(android.R.string.yes) { _,  _ -> viewModel.onConfirmationClicked() }
        // The no button needs nothing from the fragment, so the shared listener object is enough.
        builder.setNegativeButton(android.R.string.no, DismissClickListener)
        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Holds no state, so a single instance can serve any number of dialogs. It closes whichever
     * dialog it is given and ignores which button fired.
     */
    object DismissClickListener: DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
