/*
 * Shows a dialog, built from a layout, that asks whether to keep colouring the current picture or
 * choose another one. The dialog cannot be cancelled, so a back press reaches the view model only
 * through the key listener, and each button calls its own view model method. The scope setup
 * follows the same order as the other dialogs: coroutine dependencies, then the view model, then
 * the factory and bindings. The viewModel field is lateinit and must be set before any click or
 * key event arrives.
 */
package com.garvolor.colorbynumber.ui.dialogs.continue_coloring

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.widget.Button
import com.garvolor.colorbynumber.domain.interactor.dialogs.IContinueColoringDialogInteractorDi
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.view_model.installViewModel
import toothpick.Scope

/**
 * Asks whether to go on colouring the picture or choose another. Both buttons and the back press
 * go to the view model.
 */
class ContinueColoringDialog : BaseDialogFragmentView() {

    lateinit var viewModel: IContinueColoringDialogViewModel

    override fun getNodeName(): NodeName = GameStartNode.CONTINUE_COLORING_DIALOG

    override fun onScopeCreated(scope: Scope) {
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(this)
        scope.installModules(
            ViewModelFactoryModule(),
            ScreenBindingsModule(this, scope, screenKey, IContinueColoringDialogViewModel::class.java, IContinueColoringDialogInteractorDi::class.java),
        )
    }

    override fun onCreateDialogInner(savedInstanceState: Bundle?): Dialog =
        Dialog(requireActivity()).apply {
            setContentView(R.layout.dialog_continue_coloring)
            // With cancelable false, a back press or a touch outside the dialog does not dismiss
            // it, which leaves dismissal to the view model.
            setCancelable(false)
            // The listener returns true only for the back key's ACTION_UP, so onBackPressed runs
            // once per press rather than on both down and up, and all other keys pass on
            // unhandled.
            setOnKeyListener { _, keyCode, event ->
                (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP).also { back ->
                    if (back) viewModel.onBackPressed()
                }
            }
            // These lookups must come after setContentView, because before that findViewById finds
            // no such views and returns null.
            findViewById<Button>(R.id.btnContinue).setOnClickListener { viewModel.onContinuePainting() }
            findViewById<Button>(R.id.btnChooseAnother).setOnClickListener { viewModel.onChooseAnother() }
        }
}
