/*
 * Fills the four injected fields of SeldaZoLibgdxFragment from a given scope: a named
 * NavigatorHolder, the view model, the actions and the screen navigation handler. It only assigns
 * fields and builds nothing itself.
 */
package com.garvolor.colorbynumber.ui.game_scope_libgdx

import toothpick.MemberInjector
import toothpick.Scope

class SeldaZoLibgdxFragment__MemberInjector : MemberInjector<com.garvolor.colorbynumber.ui.game_scope_libgdx.SeldaZoLibgdxFragment> {
  override fun inject(target : com.garvolor.colorbynumber.ui.game_scope_libgdx.SeldaZoLibgdxFragment, scope: Scope) {
    // This name must match the one in SeldaZoLibgdxFragmentNavigator__Factory, or the fragment
    // and navigator get separate holders.
    target.navigatorHolder = scope.getInstance(ru.terrakok.cicerone.NavigatorHolder::class.java, "com.garvolor.colorbynumber.di.SeldaZoLibgdxNavigation")
    // Looked up by interface, so the scope must bind ISeldaZoLibgdxFragmentViewModel to an
    // implementation.
    target.viewModel = scope.getInstance(com.garvolor.colorbynumber.ui.game_scope_libgdx.ISeldaZoLibgdxFragmentViewModel::class.java)
    target.actions = scope.getInstance(com.garvolor.colorbynumber.domain.interactor.game_scope_libgdx.ISeldaZoLibgdxFragmentActions::class.java)
    target.screenNavigationHandler = scope.getInstance(com.garvolor.colorbynumber.domain.interactor.IScreenNavigationHandler::class.java)
  }
}
