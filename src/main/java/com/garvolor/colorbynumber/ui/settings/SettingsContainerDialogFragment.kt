package com.garvolor.colorbynumber.ui.settings

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.garvolor.colorbynumber.utils.IScreenTrackerUi
import com.garvolor.colorbynumber.domain.interactor.settings.ISettingsDialogContainerFragmentInteractorDi
import com.garvolor.colorbynumber.navigation.FragmentNavigator
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.NavigationHelper
import com.garvolor.colorbynumber.ui.base.ExtendedRouter
import com.garvolor.colorbynumber.ui.core.BaseDialogFragment
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.BaseFragment
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.view_model.ViewModelInitializer
import com.garvolor.common.mvvm.base.view_model.installViewModel
import ru.terrakok.cicerone.NavigatorHolder
import toothpick.Scope

/**
 * Settings container dialog on the global stack: hosts the settings stack (root, sections, how to
 * play, statistics) in its [R.id.container], driven by the settings navigator holder while resumed.
 */
class SettingsContainerDialogFragment : BaseDialogFragmentView() {

	lateinit var navigatorHolder: NavigatorHolder

	lateinit var globalRouter: ExtendedRouter

	lateinit var navigationHelper: NavigationHelper

	// Turns the settings router's commands into child fragments in the dialog's container.
	private val settingsNavigator by lazy {
		FragmentNavigator(
			requireActivity(),
			childFragmentManager,
			R.id.container,
			scope!!.getInstance(IScreenTrackerUi::class.java),
			screenNavigationHandler
		)
	}

	override fun getNodeName(): NodeName = GameStartNode.SETTINGS_CONTAINER

	override fun onScopeCreated(scope: Scope) {
		scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
		scope.installViewModel(this)
		scope.installModules(
			ContainerViewModelFactoryModule(),
			ScreenBindingsModule(this, scope, screenKey, ViewModelInitializer::class.java, ISettingsDialogContainerFragmentInteractorDi::class.java),
		)
	}

	override fun onBackPressed() {
		val fragment = childFragmentManager.findFragmentById(R.id.container)
		(fragment as? BaseFragment)?.onBackPressed() ?: (fragment as? BaseDialogFragment)?.onBackPressed()
	}

	override fun onCreateDialogInner(savedInstanceState: Bundle?): Dialog =
		Dialog(requireActivity()).apply {
			setContentView(R.layout.fragment_settings_dialog_container)
			// Clips child views to the container's outline.
			findViewById<View>(R.id.container).clipToOutline = true
		}

	// The navigator is detached before the dialog leaves the resumed state and attached only
	// after it re-enters it.
	override fun onPause() {
		if (navigationHelper.onPauseIsValid(navigatorHolder, this)) {
			navigatorHolder.removeNavigator()
		}
		super.onPause()
	}

	override fun onResume() {
		super.onResume()
		navigationHelper.onResume(navigatorHolder, this)
		navigatorHolder.setNavigator(settingsNavigator)
	}
}
