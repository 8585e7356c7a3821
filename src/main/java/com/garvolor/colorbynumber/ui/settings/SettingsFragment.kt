package com.garvolor.colorbynumber.ui.settings

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.main.common.screen.ScreenType
import app.core.main.screens.settings.SettingsAdapter
import app.core.main.screens.settings.SettingsViewModel
import app.shared.ui.view.utils.ViewUtils
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.base.BaseFragment.NavigationHost
import com.garvolor.colorbynumber.ui.base.BaseSettingsContainerFragment
import kotlinx.android.synthetic.main.dialog_fragment_settings.*

class SettingsFragment : BaseSettingsContainerFragment(), NavigationHost {

	lateinit var viewModel: SettingsViewModel

	override val fragmentHelper get() = viewModel
	override val navigationHandler = ScreenType.SETTINGS

	override val layoutRes = R.layout.dialog_fragment_settings

	override fun onBackPressed() {
		// Back is ignored only while loading is true. A null or false value lets it through.
		if (viewModel.loading.value != true) {
			viewModel.onBackPressed()
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The list drops its adapter when the view is destroyed, since the fragment can outlive
		// it.
		settingsList.adapter = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val adapter = SettingsAdapter(viewModel::onSettingClicked)

		settingsList.apply {
			this.adapter = adapter
			layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
		}

		viewModel.settingItems.apply {
			// Any observers left on the current view owner are cleared first, so only one updates
			// this adapter.
			removeObservers(viewLifecycleOwner)
			observe(viewLifecycleOwner, Observer { it?.let(adapter::submitList) })
		}

		viewModel.loading.apply {
			removeObservers(viewLifecycleOwner)
			observe(
				viewLifecycleOwner,
				Observer {
					// A null loading value leaves the background and progress as they are.
					if (it != null) {
						if (it) {
							ViewUtils.show(loadBackground)
							progress.b()
						} else {
							ViewUtils.hide(loadBackground)
							progress.a()
						}
					}
				}
			)
		}
	}

	override fun onNavigationChanged() {
		viewModel.refresh()
	}
}
