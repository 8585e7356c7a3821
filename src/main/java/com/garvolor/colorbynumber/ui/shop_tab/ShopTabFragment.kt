/*
 * Sets up the shop tab. The fragment is created with a bundled default state. When its Toothpick
 * scope is created, it installs coroutine, view-model, screen and navigation bindings and then
 * injects its view model and actions. Its root screen is ShopScreenKey and its node name is
 * GameStartNode.SHOP_TAB.
 */
package com.garvolor.colorbynumber.ui.shop_tab

import com.garvolor.colorbynumber.di.TabNavigation
import com.garvolor.colorbynumber.domain.interactor.shop_tab.IShopTabFragmentActions
import com.garvolor.colorbynumber.domain.interactor.shop_tab.IShopTabFragmentInteractorDi
import com.garvolor.colorbynumber.navigation.screens.ShopScreenKey
import com.garvolor.colorbynumber.ui.base.TabFragment
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies

import javax.inject.Inject

import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.android.support.SupportAppScreen

import toothpick.Scope
import toothpick.config.Module

import com.garvolor.common.mvvm.base.view_model.installViewModel
import com.garvolor.common.mvvm.base.view_model.toBundle

import com.garvolor.common.mvvm.base.scope.NodeName

class ShopTabFragment : TabFragment()
{
    companion object {
        fun getInstance(): ShopTabFragment {
            val fragment = ShopTabFragment()
            // The arguments always carry a fresh ShopTabFragmentState, which has no fields, turned
            // into a bundle by toBundle.
            val args = ShopTabFragmentState().toBundle()
            fragment.arguments = args
            return fragment
        }
    }

    class Placeholder

    init {
        Placeholder()
    }

    // region Injection

    /**
     * The tab's navigator holder is the shop tab cicerone's; fields are injected once it is bound.
     */
    override fun onScopeCreated(scope: Scope) {
        // Coroutine dependencies are named after this scope and receive the parent scope. They are
        // installed before the modules that follow.
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(owner = this)
        scope.installModules(
            ViewModelFactoryModule(),
            ScreenBindingsModule(this, scope, scope.name.toString(), IShopTabFragmentViewModel::class.java, IShopTabFragmentInteractorDi::class.java),
        )
        // NavigatorHolder is bound under the TabNavigation qualifier through
        // ShopTabNavigatorHolderProvider, with no singleton flag, so each lookup goes to the
        // provider again.
        scope.installModules(object : Module() {
            init {
                bind(NavigatorHolder::class.java).withName(TabNavigation::class.java)
                    .toProvider(ShopTabNavigatorHolderProvider::class.java)
            }
        })
        // Injection comes last because the member injector resolves viewModel and actions, and
        // those rely on the modules installed above.
        scope.inject(this)
    }

    // endregion

    // region ViewModel

    @field:Inject lateinit var viewModel: IShopTabFragmentViewModel

    // endregion

    // region Actions

    @field:Inject lateinit var actions: IShopTabFragmentActions

    // endregion

    override val rootScreen: SupportAppScreen
        get() = ShopScreenKey

    // region Props and Parameters

    override val nodeName: NodeName
        = GameStartNode.SHOP_TAB

    // endregion

    override fun clearViews() {
        Placeholder()
    }
}
