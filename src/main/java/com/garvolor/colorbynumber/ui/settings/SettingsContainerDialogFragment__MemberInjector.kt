/*
 * Fills the injected fields of SettingsContainerDialogFragment from a Toothpick scope. The
 * base-class injector runs first. Then four fields are set: a NavigatorHolder and an
 * ExtendedRouter, each resolved by a qualifier name, plus an unnamed NavigationHelper and
 * IScreenNavigationHandler.
 */
package com.garvolor.colorbynumber.ui.settings

import com.garvolor.colorbynumber.domain.interactor.IScreenNavigationHandler
import com.garvolor.colorbynumber.ui.NavigationHelper
import com.garvolor.colorbynumber.ui.base.ExtendedRouter

import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView__MemberInjector
import toothpick.MemberInjector
import toothpick.Scope

import ru.terrakok.cicerone.NavigatorHolder

class SettingsContainerDialogFragment__MemberInjector : MemberInjector<SettingsContainerDialogFragment> {
    private val superMemberInjector: MemberInjector<BaseDialogFragmentView> =
        BaseDialogFragmentView__MemberInjector()

    override fun inject(target: SettingsContainerDialogFragment, scope: Scope) {
        // Runs before the subclass fields, so BaseDialogFragmentView's members are set first.
        superMemberInjector.inject(target, scope)
        // The string names select the qualified bindings, so an unnamed NavigatorHolder or
        // ExtendedRouter binding would not match these lookups.
        target.navigatorHolder = scope.getInstance(NavigatorHolder::class.java, "com.garvolor.colorbynumber.di.SettingsNavigation") as NavigatorHolder
        target.globalRouter = scope.getInstance(ExtendedRouter::class.java, "com.garvolor.colorbynumber.di.GlobalNavigation") as ExtendedRouter
        target.navigationHelper = scope.getInstance(NavigationHelper::class.java) as NavigationHelper
        target.screenNavigationHandler = scope.getInstance(IScreenNavigationHandler::class.java) as IScreenNavigationHandler
    }
}
