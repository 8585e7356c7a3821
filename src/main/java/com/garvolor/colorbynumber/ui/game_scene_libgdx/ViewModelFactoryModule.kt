/*
 * Wires the libGDX game scene for Toothpick: the module's init binds interactors, event buses,
 * rendering helpers and the board's shared parts, and its nested providers turn those bindings
 * into a view model. Resolving the view model runs through ViewModelFactoryProvider into the
 * AndroidX ViewModelProvider. On a store with no stored view model, that calls withSavedState,
 * which installs a second module into the same scope holding the SavedStateHandle, the State
 * wrapper from SaveStateProvider and the named view model class. Within these bindings,
 * SavedStateHandle and State exist only after that step has run once.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx

import android.os.Bundle
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.GameSceneLibgdxFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.GameSceneLibgdxFragmentInteractor
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import com.garvolor.common.mvvm.base.view_model.BindingsModule
import androidx.savedstate.SavedStateRegistryOwner
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneLibgdxFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneLibgdxFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneLibgdxFragmentRouter
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import com.garvolor.colorbynumber.data.repository.game_scene.GameSceneRepository
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IGameEventsProducer
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IGameEventsProvider
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsProducer
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsProvider
import com.garvolor.colorbynumber.domain.repository.IGameSceneRepository
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.GameEventsProcessor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.GlDrawEventsProcessor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsListenerRegistry
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.UiEventsProcessor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.AudioProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.GlDispatcher
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IAudioProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IGlDispatcher
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IPoolProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfo
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfoInitializer
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfoUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.PoolProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ScreenInfo
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.TextureProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.fonts.FontInfoProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.fonts.IFontInfoProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.fonts.ISimpleFontProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.fonts.SimpleFontProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.providers.DynamicFontProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.providers.FontProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.providers.ILocalizationProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.providers.LocalizationProvider
import toothpick.Scope
import toothpick.config.Module
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Toothpick bindings for the game scene; a binding marked singleton yields one instance per scope
 * that installs this module. The scene's kit (screen info, textures, pools, fonts, GL dispatcher)
 * is one instance each in [scope], reached under its class and its contracts.
 */
class ViewModelFactoryModule(scope: Scope) : Module() {
    init {
        // One launcher per scope for whoever injects it; the binding names no implementation, so
        // Toothpick builds the class itself.
        bind(SingleJobCoroutineLauncher::class.java).singleton()
        bind(GameSceneLibgdxFragmentInteractor::class.java).singleton()
        bind(com.garvolor.colorbynumber.domain.utils.IBonusRewardedPopupManager::class.java)
            .to(com.garvolor.colorbynumber.utils.BonusRewardedPopupManager::class.java).singleton()
        // The provider hands back the injected singleton, so the interactor's class and its
        // interface (also the fragment's actions) resolve to the same GameSceneLibgdxFragmentInteractor object.
        bind(IGameSceneLibgdxFragmentInteractor::class.java).toProvider(ViewModelInteractorProvider::class.java).providesSingleton()
        bind(IGameSceneLibgdxFragmentAnalyticsInteractor::class.java).to(GameSceneLibgdxFragmentAnalyticsInteractor::class.java)
            .singleton()
        // No singleton mark: each injection of the router asks
        // GameSceneLibgdxFragmentRouterProvider again, so whether callers share a router depends
        // on that provider.
        bind(IGameSceneLibgdxFragmentRouter::class.java).toProvider(GameSceneLibgdxFragmentRouterProvider::class.java)
        // Also unmarked, so the binding itself adds no sharing; a GameSceneRepository is
        // constructed per request unless that class declares its own scope.
        bind(IGameSceneRepository::class.java).to(GameSceneRepository::class.java)
        // The scene's event buses, one of each per scene scope (a module per scope): what one side
        // sends (the libGDX scene, the interactor) the other side hears.
        val uiEvents = UiEventsProcessor()
        bind(IUiEventsProducer::class.java).toInstance(uiEvents)
        bind(IUiEventsProvider::class.java).toInstance(uiEvents)
        val gameEvents = GameEventsProcessor()
        bind(IGameEventsProducer::class.java).toInstance(gameEvents)
        bind(IGameEventsProvider::class.java).toInstance(gameEvents)
        val glDrawEvents = GlDrawEventsProcessor()
        bind(IGlDrawEventsProducer::class.java).toInstance(glDrawEvents)
        bind(IGlDrawEventsListenerRegistry::class.java).toInstance(glDrawEvents)
        // ScreenInfo is the single instance; the three interface bindings below are lambdas that
        // look it up in scope on each request, so nothing is created before the first request and
        // all three return that object. This holds only if scope is the scope this module is
        // installed in, since another scope would hold its own ScreenInfo.
        bind(ScreenInfo::class.java).singleton()
        bind(IScreenInfo::class.java).toProviderInstance { scope.getInstance(ScreenInfo::class.java) }
        bind(IScreenInfoUi::class.java).toProviderInstance { scope.getInstance(ScreenInfo::class.java) }
        bind(IScreenInfoInitializer::class.java).toProviderInstance { scope.getInstance(ScreenInfo::class.java) }
        // Same pattern as ScreenInfo: IGlDispatcher is served by looking up the GlDispatcher
        // singleton in scope on each request.
        bind(GlDispatcher::class.java).singleton()
        bind(IGlDispatcher::class.java).toProviderInstance { scope.getInstance(GlDispatcher::class.java) }
        // These provider bindings each map a contract to one implementation per scope, so an init
        // or dispose made through one injection point applies to every other holder of that
        // contract.
        bind(com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IAtlasProvider::class.java)
            .to(com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.AtlasProvider::class.java).singleton()
        bind(ITextureProvider::class.java).to(TextureProvider::class.java).singleton()
        bind(IPoolProvider::class.java).to(PoolProvider::class.java).singleton()
        bind(ISimpleFontProvider::class.java).to(SimpleFontProvider::class.java).singleton()
        bind(IFontInfoProvider::class.java).to(FontInfoProvider::class.java).singleton()
        bind(IAudioProvider::class.java).to(AudioProvider::class.java).singleton()
        bind(RenderThreadsPool::class.java).singleton()
        bind(com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ILibgdxScene::class.java)
            .to(com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.LibgdxScene::class.java).singleton()
        bind(ILocalizationProvider::class.java).to(LocalizationProvider::class.java).singleton()
        bind(DynamicFontProvider::class.java).singleton()
        // FontProvider requests resolve to the DynamicFontProvider singleton, so both types give
        // the same object; the lambda defers the lookup until a FontProvider is first needed.
        bind(FontProvider::class.java).toProviderInstance { scope.getInstance(DynamicFontProvider::class.java) }
        // The board's shared parts: one palette selection, one gate on the board's input, one brush
        // (and its mode), one long-tap tutorial and one good-eye detector per scene, whoever asks
        // for them (the board, its coloring modes, the scene actor).
        bind(com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board.PaletteAutoSelector::class.java).singleton()
        bind(com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board.BoardInteractionHandler::class.java).singleton()
        bind(com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board.ColoringBrushActor::class.java).singleton()
        bind(com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.BrushGameColoringOrchestrator::class.java).singleton()
        bind(com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.TutorialOrchestrator::class.java).singleton()
        bind(com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.detector.GoodEyeStruggleDetector::class.java).singleton()
        // Named so it stays apart from the "ViewModelSavedState" binding that withSavedState
        // installs later in the same scope.
        bind(IGameSceneLibgdxFragmentViewModel::class.java).withName("ViewModelFactory").toProvider(ViewModelFactoryProvider::class.java).providesSingleton()
    }

    /**
     * Hands the scope's interactor out under its interface; get returns the constructor's
     * reference every time and builds nothing new.
     */
    class ViewModelInteractorProvider @Inject constructor(
        private val fragmentInteractorDi: GameSceneLibgdxFragmentInteractor
    ): Provider<IGameSceneLibgdxFragmentInteractor> {
        override fun get(): IGameSceneLibgdxFragmentInteractor {
            return fragmentInteractorDi
        }
    }

    /**
     * Builds the view model through AndroidX so it is kept in storeOwner's ViewModelStore, while
     * its dependencies still come from Toothpick through scope; defaultSavedState gives the handle
     * its starting values when registryOwner has nothing saved for the key.
     */
    class ViewModelFactoryProvider @Inject constructor(
        val scope: Scope,
        private val defaultSavedState: Bundle,
        private val registryOwner: SavedStateRegistryOwner,
        private val storeOwner: ViewModelStoreOwner
    ): Provider<IGameSceneLibgdxFragmentViewModel> {
        /**
         * ViewModelProvider first checks storeOwner's store under
         * GameSceneLibgdxFragmentViewModel's default key and calls the factory's create only when
         * nothing is stored there; the abstract factory restores that create call's
         * SavedStateHandle from registryOwner's registry. Example: with a store that already holds
         * the view model, the stored object comes back and withSavedState does not run.
         */
        override fun get(): IGameSceneLibgdxFragmentViewModel {
            val factory = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
                // key and modelClass are not consulted: whatever class is requested, create
                // returns the object withSavedState resolves, cast to T without a check.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                    scope.withSavedState(handle) as T
            }
            return ViewModelProvider(storeOwner, factory).get(GameSceneLibgdxFragmentViewModel::class.java)
        }

        // Installs the saved state handle into this scope and resolves the view model bound to it.
        fun Scope.withSavedState(handle: SavedStateHandle): IGameSceneLibgdxFragmentViewModel? {
            // A new BindingsModule on each call; its three bindings join the scope's existing ones
            // once installed.
            val module = BindingsModule()
            // Makes the handle from the AndroidX factory injectable in this scope, which
            // SaveStateProvider needs.
            module.bind(SavedStateHandle::class.java).toInstance(handle)
            // Named binding to the concrete class with no singleton mark; this name must match the
            // one looked up on the return line.
            module.bind(IGameSceneLibgdxFragmentViewModel::class.java).withName("ViewModelSavedState").to(GameSceneLibgdxFragmentViewModel::class.java)
            // State is unmarked, so each request goes through SaveStateProvider and gets its own
            // wrapper over the one handle.
            module.bind(State::class.java).toProvider(SaveStateProvider::class.java)
            // Must happen before the getInstance call so that anything the view model needs from
            // the handle or State can be resolved.
            installModules(module)
            return getInstance(IGameSceneLibgdxFragmentViewModel::class.java, "ViewModelSavedState")
        }
    }

    /**
     * Adapts the handle to the State contract; the type argument is Any?, so stored values are
     * untyped and consumers see them through State<*>.
     */
    class SaveStateProvider @Inject constructor(private val handle: SavedStateHandle): Provider<State<*>> {
        override fun get(): State<*> {
            return SavedStateHandleState<Any?>(handle)
        }
    }
}
