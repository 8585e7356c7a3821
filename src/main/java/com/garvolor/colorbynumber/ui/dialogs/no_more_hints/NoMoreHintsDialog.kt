/*
 * Builds the popup shown when the player runs out of hints. The ad button's label is built from
 * the `NoMoreHintsDialogState` stored in the fragment arguments. Ad, shop and back actions go to
 * the injected view model. The scope gets coroutine dependencies, the view model, a factory and
 * screen bindings for the hints view model and interactor. The dialog reads `viewModel`, so that
 * injection must have happened before `onCreateDialogInner`.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_more_hints

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.widget.Button

import com.garvolor.colorbynumber.domain.interactor.dialogs.INoMoreHintsDialogInteractorDi
import com.garvolor.colorbynumber.domain.interactor.dialogs.NoMoreHintsDialogState
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.view_model.KEY_SCREEN_STATE
import com.garvolor.common.mvvm.base.view_model.installViewModel
import toothpick.Scope

/**
 * Out of hints during a game: a rewarded video for more hints, or the shop. Back goes to the view
 * model.
 */
class NoMoreHintsDialog : BaseDialogFragmentView() {

    /**
     * Injected, not assigned in code here; used by the key listener and both button listeners.
     */
    lateinit var viewModel: INoMoreHintsDialogViewModel

    override fun getNodeName(): NodeName = GameStartNode.NO_MORE_HINTS_DIALOG

    override fun onScopeCreated(scope: Scope) {
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(this)
        scope.installModules(
            ViewModelFactoryModule(),
            ScreenBindingsModule(this, scope, screenKey, INoMoreHintsDialogViewModel::class.java, INoMoreHintsDialogInteractorDi::class.java),
        )
    }

    override fun onCreateDialogInner(savedInstanceState: Bundle?): Dialog =
        Dialog(requireActivity()).apply {
            setContentView(R.layout.dialog_no_more_hints)
            // Cancel is off, so a back press only reaches the view model through the listener
            // below.
            setCancelable(false)
            setOnKeyListener { _, keyCode, event ->
                (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP).also { back ->
                    if (back) viewModel.onBackPressed()
                }
            }
            // Both `requireArguments` and the `!!` throw when the state is missing, so the dialog
            // must be opened with a `NoMoreHintsDialogState` under `KEY_SCREEN_STATE`.
            val args = requireArguments().getParcelable<NoMoreHintsDialogState>(KEY_SCREEN_STATE)!!
            // The title format holds a "{1}" placeholder for the refill amount
            findViewById<Button>(R.id.buttonAds).apply {
                // Each "{1}" becomes the refill count; for `increaseBy` = 3, "Watch for {1}" reads
                // "Watch for 3".
                text = getString(R.string.popup_hints_button_refill_title_format).replace("{1}", args.increaseBy.toString())
                setOnClickListener { viewModel.onAdsClicked() }
            }
            findViewById<Button>(R.id.buttonShop).setOnClickListener { viewModel.onStoreClicked() }
        }
}
