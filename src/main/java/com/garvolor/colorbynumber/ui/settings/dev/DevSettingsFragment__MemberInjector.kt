package com.garvolor.colorbynumber.ui.settings.dev

import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider

import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams

import toothpick.MemberInjector
import toothpick.Scope

class DevSettingsFragment__MemberInjector : MemberInjector<DevSettingsFragment> {

	override fun inject(target: DevSettingsFragment, scope: Scope) {
		// Assigns both fields from the given scope; the casts assume it binds these interface
		// types.
		target.viewModel = scope.getInstance(IFragmentInteractorParams::class.java) as IFragmentInteractorParams
		target.actions = scope.getInstance(IGameDataProvider::class.java) as IGameDataProvider
	}

}
