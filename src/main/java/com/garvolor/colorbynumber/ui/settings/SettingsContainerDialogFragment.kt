package com.garvolor.colorbynumber.ui.settings

import android.os.Bundle
import android.view.View
import app.core.main.screens.SettingsRootScreen
import app.core.main.screens.TutorialFragment
import app.core.main.screens.settings.NavigationHelper
import app.shared.ui.view.utils.ViewUtils
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.base.BaseFragment
import com.garvolor.colorbynumber.ui.base.SettingsNavigator
import kotlinx.android.synthetic.main.fragment_settings_dialog_container.view.*

class SettingsContainerDialogFragment : BaseFragment() {

	enum class SettingsScreen {
		DEFAULT,
		TUTORIAL,
		HELP
	}

	lateinit var settingsNavigator: SettingsNavigator

	lateinit var navigationHelper: NavigationHelper

	private var initialized = false

	override fun onBackPressed() {
		val fragment =
            childFragmentManager
                .findFragmentById(R.id.container) as? BaseFragment

		fragment?.onBackPressed()
	}

	override val layoutRes = R.layout.fragment_settings_dialog_container

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		settingsNavigator.initialize()

		// Child fragments are restored after recreation, so the root screen is set only when the
		// container holds none.
		if (childFragmentManager.fragments.isEmpty()) {
			ViewUtils.setScreen(
				settingsNavigator.currentScreen.value,
				SettingsRootScreen
			)

			if (!initialized) {
				// ARG_TYPE must hold a SettingsScreen. Missing arguments or a value of another
				// type throw here.
				when (requireArguments().get("ARG_TYPE") as SettingsScreen) {
					SettingsScreen.TUTORIAL -> navigationHelper.navigateTo(TutorialFragment())
					SettingsScreen.HELP -> navigationHelper.dialog.show()
					else -> { }
				}

				// Marks the one-time navigation from ARG_TYPE as done. The flag is saved in
				// onSaveInstanceState.
				initialized = true
			}
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)

		outState.putBoolean("initialized", initialized)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Clips child views to the container's outline.
		view.container.clipToOutline = true
	}

	override fun onViewStateRestored(savedInstanceState: Bundle?) {
		// The flag is restored from the bundle and is false when there is no saved state.
		initialized = savedInstanceState?.getBoolean("initialized") ?: false

		super.onViewStateRestored(savedInstanceState)
	}
}
