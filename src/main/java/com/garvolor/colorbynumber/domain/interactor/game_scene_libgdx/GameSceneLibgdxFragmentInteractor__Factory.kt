/*
 * Builds GameSceneLibgdxFragmentInteractor for the Toothpick injector by pulling every constructor
 * dependency out of the scope it is asked from. Toothpick calls getTargetScope and then
 * createInstance. Here the target is the requesting scope itself, so each lookup is answered by
 * that scope or by one of its parents. The five has...Annotation methods all report false, which
 * marks the interactor as neither scoped, singleton nor releasable. As a result, no instance is
 * cached and every request constructs a new interactor. Dependencies that are bound as single
 * instances elsewhere are still shared between those interactors.
 */
package com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx

import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppStateInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppSettingsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAudioInteractor
import com.garvolor.colorbynumber.domain.interactor.IGameAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IGameStartTrackerInteractor
import com.garvolor.colorbynumber.domain.interactor.IInterstitialInteractor
import com.garvolor.colorbynumber.domain.interactor.IKeepScreenOnInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.ISettingsAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IVibrationInteractor
import com.garvolor.colorbynumber.domain.interactor.ad_break.IAdBreakResultInteractor
import com.garvolor.colorbynumber.domain.interactor.audio_ads.IAudioAdInteractor
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.GetHintsInteractor
import com.garvolor.colorbynumber.domain.utils.IBonusRewardedPopupManager
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.IGameDataProviderDomain
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IGameEventsProducer
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsProvider
import com.garvolor.colorbynumber.domain.interactor.image.ImageInteractor
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import com.garvolor.colorbynumber.domain.image_maker_gdx.ICompletedImageMaker
import com.garvolor.colorbynumber.domain.image_maker_gdx.IPreviewImageMaker
import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.colorbynumber.domain.repository.ICategoryRepository
import com.garvolor.colorbynumber.domain.repository.IContentTypeRepository
import com.garvolor.colorbynumber.domain.repository.IGamePlayDataRepository
import com.garvolor.colorbynumber.domain.repository.IGameSceneRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import com.garvolor.colorbynumber.domain.repository.IStatisticsRepository
import com.garvolor.colorbynumber.domain.utils.IDeviceService
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.platform.IDeviceInfoTracker
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.common.time.ISystemClockProvider
import com.garvolor.vbplugin.domain.core.apis.ICoreAdsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreGameApi
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick locates a factory by the target's class name plus __Factory in the same package. This
 * class's name and package must therefore stay in step with GameSceneLibgdxFragmentInteractor.
 */
class GameSceneLibgdxFragmentInteractor__Factory : Factory<GameSceneLibgdxFragmentInteractor> {
    /**
     * Nothing is pinned to a particular scope. Two different scopes that ask for the interactor
     * each get one built from their own bindings.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Resolves the 49 dependencies one by one and hands them straight to the constructor, with no
     * checks or defaults of its own. Kotlin evaluates the arguments left to right as written. If a
     * lookup throws because no binding exists for its type, the lookups after it never run and no
     * interactor is returned. Adding a constructor parameter means adding a matching getInstance
     * line here. Every type requested must also be bound in the scope chain, or creation fails at
     * that argument.
     */
    override fun createInstance(scope: Scope): GameSceneLibgdxFragmentInteractor {
        // Going through getTargetScope ties every lookup below to whatever that method returns,
        // rather than to the raw parameter.
        val targetScope = getTargetScope(scope)
        // Arguments are named, so line order does not affect which parameter gets which value.
        // getInstance takes a raw Class, so State comes back without a type argument. The cast to
        // State<IGameSceneState> is unchecked because of erasure. If the scope's
        // State holds another state type, nothing fails here; the ClassCastException appears
        // later, wherever a value is read as IGameSceneState. GetHintsInteractor,
        // ImageInteractor, SingleJobCoroutineLauncher, GameSceneOpenContinueColoringInteractor and
        // GameSceneRecommendationInteractor are requested by concrete class, so a binding made
        // only for an interface they implement does not satisfy them.
        return GameSceneLibgdxFragmentInteractor(
            applicationScope = targetScope.getInstance(IApplicationScope::class.java),
            dispatchers = targetScope.getInstance(IDispatchers::class.java),
            state = targetScope.getInstance(State::class.java) as State<IGameSceneState>,
            router = targetScope.getInstance(IGameSceneLibgdxFragmentRouter::class.java),
            params = targetScope.getInstance(IFragmentInteractorParams::class.java),
            fragmentLifecycle = targetScope.getInstance(IFragmentLifecycle::class.java),
            fragmentNavigationLifecycle = targetScope.getInstance(IFragmentNavigationLifecycle::class.java),
            gameSceneLibgdxFragmentAnalyticsInteractor = targetScope.getInstance(IGameSceneLibgdxFragmentAnalyticsInteractor::class.java),
            gameEventsProducer = targetScope.getInstance(IGameEventsProducer::class.java),
            uiEventsProvider = targetScope.getInstance(IUiEventsProvider::class.java),
            gameDataProviderDomain = targetScope.getInstance(IGameDataProviderDomain::class.java),
            userBenefitsInteractor = targetScope.getInstance(IUserBenefitsInteractor::class.java),
            remoteConfigRepository = targetScope.getInstance(IRemoteConfigRepository::class.java),
            popupInteractor = targetScope.getInstance(IPopupInteractor::class.java),
            getHintsInteractor = targetScope.getInstance(GetHintsInteractor::class.java),
            imageRepository = targetScope.getInstance (IImageRepository::class.java),
            inventoryInteractor = targetScope.getInstance (IInventoryInteractor::class.java),
            analyticsInteractor = targetScope.getInstance(IAnalyticsInteractor::class.java),
            gamePlayDataRepository = targetScope.getInstance(IGamePlayDataRepository::class.java),
            bonusRewardedPopupManager = targetScope.getInstance(IBonusRewardedPopupManager::class.java),
            audioInteractor = targetScope.getInstance (IAudioInteractor::class.java),
            vibrationInteractor = targetScope.getInstance (IVibrationInteractor::class.java),
            appStateInteractor = targetScope.getInstance (IAppStateInteractor::class.java),
            dateTimeProvider = targetScope.getInstance (IDateTimeProvider::class.java),
            adBreakResultInteractor = targetScope.getInstance (IAdBreakResultInteractor::class.java),
            completedImageMaker = targetScope.getInstance (ICompletedImageMaker::class.java),
            gameSceneOpenContinueColoringInteractor = targetScope.getInstance (GameSceneOpenContinueColoringInteractor::class.java),
            settingsRepository = targetScope.getInstance (ISettingsRepository::class.java),
            settingsAnalyticsInteractor = targetScope.getInstance (ISettingsAnalyticsInteractor::class.java),
            appSettingsRepository = targetScope.getInstance (IAppSettingsRepository::class.java),
            gameSceneRepository = targetScope.getInstance (IGameSceneRepository::class.java),
            coreAdsApi = targetScope.getInstance (ICoreAdsApi::class.java),
            coreGameApi = targetScope.getInstance (ICoreGameApi::class.java),
            gameAnalyticsInteractor = targetScope.getInstance (IGameAnalyticsInteractor::class.java),
            interstitialInteractor = targetScope.getInstance (IInterstitialInteractor::class.java),
            deviceService = targetScope.getInstance (IDeviceService::class.java),
            previewImageMaker = targetScope.getInstance (IPreviewImageMaker::class.java),
            categoryRepository = targetScope.getInstance (ICategoryRepository::class.java),
            statisticsRepository = targetScope.getInstance (IStatisticsRepository::class.java),
            deviceInfoTracker = targetScope.getInstance (IDeviceInfoTracker::class.java),
            imageInteractor = targetScope.getInstance (ImageInteractor::class.java),
            singleJobCoroutineLauncher = targetScope.getInstance(SingleJobCoroutineLauncher::class.java),
            keepScreenOnInteractor = targetScope.getInstance(IKeepScreenOnInteractor::class.java),
            gameStartTrackerInteractor = targetScope.getInstance(IGameStartTrackerInteractor::class.java),
            systemClockProvider = targetScope.getInstance(ISystemClockProvider::class.java),
            audioAdInteractor = targetScope.getInstance(IAudioAdInteractor::class.java),
            gameSceneRecommendationInteractor = targetScope.getInstance(GameSceneRecommendationInteractor::class.java),
            appSettingsInteractor = targetScope.getInstance(IAppSettingsInteractor::class.java),
            contentTypeRepository = targetScope.getInstance(IContentTypeRepository::class.java),
        )
    }

    /**
     * False tells Toothpick that the interactor carries no scope annotation. It is therefore not
     * attached to any scope, and each getInstance call builds a new one.
     */
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    /**
     * False means no singleton marking. Together with the scope flag, this gives a new interactor
     * per request rather than one shared instance.
     */
    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    /**
     * False, so Toothpick is not told to keep a single provided value for this class.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    /**
     * False, so releasing a scope has no cached interactor of this class to drop. The object lives
     * as long as its holder keeps the reference.
     */
    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    /**
     * False, like the other four flags. Changing any one of them alters how Toothpick caches or
     * releases this interactor, so the annotations on the target class should be changed to match.
     */
    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
