/*
 * Sets up the how-to-play dialog as a scoped node and shows its layout. When its scope is created
 * it installs coroutine dependencies and the view model, then a module that binds the router
 * through a provider, plus the screen bindings. The dialog is a plain Dialog built from
 * dialog_fragment_how_to_play. The done button forwards the click to the interactor held in
 * actions, so the view keeps no state of its own.
 */
package com.garvolor.colorbynumber.ui.dialogs.how_to_play

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.garvolor.colorbynumber.domain.interactor.dialogs.IHowToPlayDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.IHowToPlayDialogInteractorDi
import com.garvolor.colorbynumber.domain.interactor.dialogs.IHowToPlayDialogRouter
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.view_model.IViewModelInitializer
import com.garvolor.common.mvvm.base.view_model.installViewModel
import toothpick.Scope
import toothpick.config.Module

/**
 * How-to-play dialog on the settings stack: shows its layout; the done button closes it.
 */
class HowToPlayDialog : BaseDialogFragmentView() {

    /**
     * This is lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException; it must be set before the done button can be clicked.
     */
    lateinit var actions: IHowToPlayDialogInteractor

    override fun getNodeName(): NodeName = GameStartNode.HOW_TO_PLAY_DIALOG

    override fun onScopeCreated(scope: Scope) {
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(this)
        // The inline module maps the router interface to a provider class, so the provider builds
        // the router instead of a fixed instance being bound.
        scope.installModules(
            ViewModelFactoryModule(),
            object : Module() { init { bind(IHowToPlayDialogRouter::class.java).toProvider(HowToPlayDialogRouterProvider::class.java) } },
            ScreenBindingsModule(this, scope, screenKey, IViewModelInitializer::class.java, IHowToPlayDialogInteractorDi::class.java),
        )
    }

    override fun onCreateDialogInner(savedInstanceState: Bundle?): Dialog =
        Dialog(requireActivity()).apply {
            setContentView(R.layout.dialog_fragment_how_to_play)
            findViewById<View>(R.id.done).setOnClickListener { actions.onDoneClicked() }
        }
}
