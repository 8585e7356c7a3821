package com.garvolor.colorbynumber.ui.main

import com.garvolor.colorbynumber.domain.utils.IUnlockImageRewardedPopupManager
import com.garvolor.colorbynumber.utils.UnlockImageRewardedPopupManager
import com.garvolor.colorbynumber.ui.infosystem.IInfoSystemPopupTriggerInteractor
import com.garvolor.colorbynumber.ui.infosystem.InfoSystemPopupTriggerInteractor
import ads.view.BannerHost
import app.analytics.ActivityHolder
import app.analytics.ToolbarHost
import app.base.InstanceStateSaver
import app.base.SavedStateRegistry
import app.consent2.ConsentModule.GdprManager
import app.main.MainViewModelContract
import com.garvolor.colorbynumber.di.GlobalNavigation
import com.garvolor.colorbynumber.domain.interactor.AutoShowPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.BlockUiInteractor
import com.garvolor.colorbynumber.domain.interactor.IAutoShowPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.IBlockUiInteractor
import com.garvolor.colorbynumber.domain.interactor.IScreenNavigationHandler
import com.garvolor.colorbynumber.domain.DeepLinksInteractor
import com.garvolor.colorbynumber.domain.interactor.IDeepLinksInteractor
import com.garvolor.colorbynumber.domain.interactor.IKeepScreenOnInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageLongTapMenuInteractor
import com.garvolor.colorbynumber.domain.interactor.ITouchScreenInteractor
import com.garvolor.colorbynumber.domain.interactor.ImageLongTapMenuInteractor
import com.garvolor.colorbynumber.domain.interactor.TouchScreenInteractor
import com.garvolor.colorbynumber.domain.interactor.KeepScreenOnInteractor
import com.garvolor.colorbynumber.domain.interactor.gallery.GalleryPrepareDataInteractor
import com.garvolor.colorbynumber.domain.interactor.gallery.IGalleryPrepareDataInteractor
import com.garvolor.colorbynumber.domain.interactor.main.IMainActivityRouter
import com.garvolor.colorbynumber.domain.utils.IAsyncLayoutInflaterInitializer
import com.garvolor.colorbynumber.utils.AsyncLayoutInflaterInitializer
import com.garvolor.common.mvvm.api.AsyncLayoutInflaterApi.IAsyncLayoutInflater
import com.garvolor.common.mvvm.utils.AsyncLayoutInflater
import javax.inject.Provider
import ru.terrakok.cicerone.NavigatorHolder
import toothpick.Scope
import toothpick.config.Module

/**
 * The bindings of MainActivity's own scope (below the application's): the activity's toolbar
 * host and saved-state registry, the UI blocker its navigator reports commands to, and its
 * [MainActivity.ActivityComponents], assembled from the scope by [ActivityComponentsProvider].
 */
class MainActivityModule(scope: Scope) : Module() {
    init {
        bind(ToolbarHost::class.java).toInstance(ActivityHolder())
        bind(InstanceStateSaver::class.java).toInstance(SavedStateRegistry())

        bind(BlockUiInteractor::class.java).singleton()
        bind(IBlockUiInteractor::class.java).to(BlockUiInteractor::class.java)
        bind(IScreenNavigationHandler::class.java).to(BlockUiInteractor::class.java)

        // the main activity interactor's collaborators of the activity's own lifetime
        bind(IMainActivityRouter::class.java).toProvider(MainActivityRouterProvider::class.java)
        bind(IAsyncLayoutInflater::class.java).to(AsyncLayoutInflater::class.java).singleton()
        bind(IAsyncLayoutInflaterInitializer::class.java).to(AsyncLayoutInflaterInitializer::class.java)
        bind(IKeepScreenOnInteractor::class.java).to(KeepScreenOnInteractor::class.java).singleton()
        bind(IGalleryPrepareDataInteractor::class.java).to(GalleryPrepareDataInteractor::class.java).singleton()
        bind(IDeepLinksInteractor::class.java).to(DeepLinksInteractor::class.java).singleton()
        bind(IInfoSystemPopupTriggerInteractor::class.java).to(InfoSystemPopupTriggerInteractor::class.java).singleton()
        bind(IUnlockImageRewardedPopupManager::class.java).to(UnlockImageRewardedPopupManager::class.java)

        // the images' long-tap menu (each taker its own, as its factory is unscoped) and the
        // activity's touch screen whose excluded areas the open menu sets
        bind(ITouchScreenInteractor::class.java).to(TouchScreenInteractor::class.java).singleton()
        bind(IImageLongTapMenuInteractor::class.java).to(ImageLongTapMenuInteractor::class.java)
        // the gallery's auto-show popups, over the activity's UI blocker
        bind(IAutoShowPopupInteractor::class.java).to(AutoShowPopupInteractor::class.java).singleton()

        bind(MainViewModelContract::class.java)
            .toProviderInstance { scope.getInstance(ObserveStartupState::class.java, "ViewModelFactory") }

        bind(MainActivity.ActivityComponents::class.java)
            .toProviderInstance(ActivityComponentsProvider(scope))
    }

    /**
     * Makes MainActivity's components from the scope: the banner host, the view model, the
     * navigator (from its factory) and the global stack's navigator holder it attaches to, the
     * toolbar host, the GDPR manager and the saved-state registry.
     */
    class ActivityComponentsProvider(private val scope: Scope) : Provider<MainActivity.ActivityComponents> {
        override fun get() = MainActivity.ActivityComponents(
            bannerManager = scope.getInstance(BannerHost::class.java),
            viewModel = scope.getInstance(MainViewModelContract::class.java),
            navigator = scope.getInstance(MainActivityNavigator::class.java),
            navigatorHolder = scope.getInstance(NavigatorHolder::class.java, GlobalNavigation::class.java.name),
            activityManager = scope.getInstance(ToolbarHost::class.java),
            gdprManager = scope.getInstance(GdprManager::class.java),
            savedStateDataSource = scope.getInstance(InstanceStateSaver::class.java),
        )
    }
}
