/*
 * Hosts the gallery tab: it names its node, roots its navigation at the category stack, and builds
 * its Toothpick scope. On scope creation it installs coroutine dependencies, the view model, the
 * tab view-model factory and screen bindings. It then binds a TabNavigation-qualified
 * NavigatorHolder to a provider. Only after all of these modules are in place does it inject the
 * fragment's own fields.
 */
package com.garvolor.colorbynumber.ui.gallery

import com.garvolor.colorbynumber.di.TabNavigation
import com.garvolor.colorbynumber.domain.interactor.gallery.GalleryTabInteractorDi
import com.garvolor.colorbynumber.navigation.screens.CategoryHostScreen
import com.garvolor.colorbynumber.ui.base.TabFragment
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.view_model.KEY_SCREEN_STATE
import com.garvolor.common.mvvm.base.view_model.installViewModel
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.android.support.SupportAppScreen
import toothpick.Scope
import toothpick.config.Module

class GalleryTabFragment : TabFragment() {

    override val nodeName: NodeName
        get() = GameStartNode.GALLERY_TAB

    // The gallery's category stack; the category chosen travels in this fragment's arguments.
    override val rootScreen: SupportAppScreen
        get() = CategoryHostScreen(arguments?.getParcelable<GalleryTabFragmentArgs>(KEY_SCREEN_STATE)?.selectedCategoryId)

    /**
     * The tab's navigator holder is the gallery cicerone's; fields are injected once it is bound.
     */
    override fun onScopeCreated(scope: Scope) {
        // Coroutine dependencies are built from this scope's name and its parent scope.
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(owner = this)
        // Screen bindings pair the gallery tab view-model interface with the gallery interactor,
        // keyed by the same scope name.
        scope.installModules(
            TabViewModelFactoryModule(),
            ScreenBindingsModule(this, scope, scope.name.toString(), IGalleryTabFragmentViewModel::class.java, GalleryTabInteractorDi::class.java),
        )
        scope.installModules(object : Module() {
            init {
                // This is a named binding, so only injection points qualified with TabNavigation
                // receive this holder. Toothpick creates the provider class when the holder is
                // first requested.
                bind(NavigatorHolder::class.java).withName(TabNavigation::class.java)
                    .toProvider(GalleryTabNavigatorHolderProvider::class.java)
            }
        })
        // Must stay last, because injection resolves against the modules installed above.
        scope.inject(this)
    }

    /**
     * The tab holds no cached views, so there is nothing to clear.
     */
    override fun clearViews() {}
}
