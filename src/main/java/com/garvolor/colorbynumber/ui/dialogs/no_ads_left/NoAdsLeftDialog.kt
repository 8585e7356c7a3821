/*
 * Builds a dialog from its layout that cannot be cancelled, sends the retry button and the back
 * key to the view model, and widens the window once it starts. onScopeCreated provides the view
 * model through the scope. The listeners set up in onCreateDialogInner read viewModel only when
 * they fire.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_ads_left

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.Button
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoAdsLeftDialogInteractorDi
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.view_model.installViewModel
import toothpick.Scope

/**
 * No rewarded video to show right now. Its button and back press go only to the view model.
 */
class NoAdsLeftDialog : BaseDialogFragmentView() {

    lateinit var viewModel: INoAdsLeftDialogViewModel

    override fun getNodeName(): NodeName = GameStartNode.NO_ADS_LEFT_DIALOG

    override fun onScopeCreated(scope: Scope) {
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(this)
        scope.installModules(
            ViewModelFactoryModule(),
            ScreenBindingsModule(this, scope, screenKey, INoAdsLeftDialogViewModel::class.java, INoAdsLeftDialogInteractorDi::class.java),
        )
    }

    override fun onCreateDialogInner(savedInstanceState: Bundle?): Dialog =
        Dialog(requireActivity()).apply {
            setContentView(R.layout.dialog_no_ads_left)
            setCancelable(false)
            // Returns true, consuming the event, only for the back key's ACTION_UP, so one press
            // calls the view model once, on release; the key-down and every other key return
            // false.
            setOnKeyListener { _, keyCode, event ->
                (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP).also { back ->
                    if (back) viewModel.onBackPressed()
                }
            }
            // This lookup finds the button only because setContentView above has already inflated
            // the layout into the dialog; reversing the two would leave no view to attach to.
            findViewById<Button>(R.id.buttonAds).setOnClickListener { viewModel.onTryAgainClicked() }
        }

    override fun onStart() {
        super.onStart()
        // The window takes the screen's width (a dialog's window wraps its content once the
        // content is set), so the message shows whole.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
