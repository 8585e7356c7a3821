/*
 * Builds the My Work tab's dependency scope. When the scope is created, the fragment's view model,
 * the tab view model factory and the screen bindings are installed first. A NavigatorHolder
 * provider comes next, and the fragment is injected last. The tab's node name and root screen are
 * fixed keys.
 */
package com.garvolor.colorbynumber.ui.mywork

import com.garvolor.colorbynumber.di.TabNavigation
import com.garvolor.colorbynumber.domain.interactor.my_work.IFragmentTabInteractor
import com.garvolor.colorbynumber.navigation.screens.MyWorkScreenKey
import com.garvolor.colorbynumber.ui.base.TabFragment
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.view_model.installViewModel
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.android.support.SupportAppScreen
import toothpick.Scope
import toothpick.config.Module

/**
 * The My Work tab: holds the my-work cicerone's stack, whose root is the my-work screen.
 */
class MyWorkTabFragment : TabFragment() {

    override val nodeName: NodeName
        get() = GameStartNode.MY_WORK_TAB

    override val rootScreen: SupportAppScreen
        get() = MyWorkScreenKey

    /**
     * The tab's navigator holder is the my-work cicerone's; fields are injected once it is bound.
     */
    override fun onScopeCreated(scope: Scope) {
        // The coroutine dependencies are keyed by this scope's name and tied to its parent scope.
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(owner = this)
        scope.installModules(
            TabViewModelFactoryModule(),
            ScreenBindingsModule(this, scope, scope.name.toString(), TabViewModelContract::class.java, IFragmentTabInteractor::class.java),
        )
        scope.installModules(object : Module() {
            init {
                // Fields asking for a NavigatorHolder named TabNavigation get the one from
                // MyWorkTabNavigatorHolderProvider.
                bind(NavigatorHolder::class.java).withName(TabNavigation::class.java)
                    .toProvider(MyWorkTabNavigatorHolderProvider::class.java)
            }
        })
        // Injection must come after every module above, or fields depending on those bindings
        // cannot be resolved.
        scope.inject(this)
    }

    override fun clearViews() {}
}
