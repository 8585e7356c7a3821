package com.garvolor.colorbynumber.ui.settings.dev

import core.app.main.domain.time.DateTimeProvider
import core.app.main.ui.settings.dev.DevSettingsViewModel

import toothpick.MemberInjector
import toothpick.Scope

class DevSettingsFragment__MemberInjector : MemberInjector<DevSettingsFragment> {

	override fun inject(target: DevSettingsFragment, scope: Scope) {
		// Assigns both fields from the given scope, which must bind these types.
		target.viewModel = scope.getInstance(DevSettingsViewModel::class.java)
		target.dateTimeProvider = scope.getInstance(DateTimeProvider::class.java)
	}

}
