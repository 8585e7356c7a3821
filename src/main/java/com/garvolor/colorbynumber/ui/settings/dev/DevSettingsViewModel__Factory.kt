/*
 * Toothpick factory that builds the dev settings view model from an IDeepLinksRouter found in the
 * given scope, then runs the BaseViewModel member injector on the new object.
 */
package com.garvolor.colorbynumber.ui.settings.dev

import b50.IDeepLinksRouter

import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class DevSettingsViewModel__Factory : Factory<DevSettingsViewModel> {

	private val memberInjector : MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

	override fun createInstance(scope: Scope): DevSettingsViewModel {
		val targetScope = getTargetScope(scope)
		val param1 = targetScope.getInstance(IDeepLinksRouter::class.java) as IDeepLinksRouter
		val viewModel = DevSettingsViewModel(param1)
		// Fields declared on BaseViewModel are set only after the constructor returns, so the
		// uiItems and forcedTime initialisers cannot depend on them.
		memberInjector.inject(viewModel, targetScope)
		return viewModel
	}

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

}
