package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.image_maker_gdx.IPreviewImageMaker
import com.garvolor.colorbynumber.domain.interactor.IAppSettingsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IBoostersInteractor
import com.garvolor.colorbynumber.domain.interactor.IEmbeddedInteractor
import com.garvolor.colorbynumber.domain.interactor.IFavoritesInteractor
import com.garvolor.colorbynumber.domain.interactor.ITutorialLikesInteractor
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.IGameDataProviderDomain
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IParcelizeRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

class SplashJobsLauncherInteractor @Inject constructor(
    private val applicationScope: IApplicationScope,
    private val dispatchers: IDispatchers,
    private val userBenefitsInteractor: IUserBenefitsInteractor,
    private val boostersInteractor: IBoostersInteractor,
    private val appSettingsInteractor: IAppSettingsInteractor,
    private val appStartupInteractor: IAppStartupInteractor,
    private val favoritesInteractor: IFavoritesInteractor,
    private val tutorialLikesInteractor: ITutorialLikesInteractor,
    private val imageRepository: IImageRepository,
    private val inventoryInteractor: IInventoryInteractor,
    private val embeddedInteractor: IEmbeddedInteractor,
    private val previewImageMaker: IPreviewImageMaker,
    private val gameDataProviderDomain: IGameDataProviderDomain,
    private val parcelizeRepository: IParcelizeRepository,
    private val contentDeliveryParamsUpdateInteractor: IContentDeliveryParamsUpdateInteractor,
) : ISplashJobsLauncherInteractor {

    /**
     * This is atomic so that init calls racing on different threads still launch the splash jobs
     * only once.
     */
    private val launched = AtomicBoolean(false)

    // The splash jobs run only on the first call.
    override suspend fun init() {
        // compareAndSet checks and sets the flag in one step. Only the first caller gets true; a
        // second caller, even a concurrent one, returns at once.
        val started = launched.compareAndSet(false, true)
        if (!started) return
        // withContext waits only for the block, and the block merely launches a job. init returns
        // without waiting for the previews to be generated.
        withContext(Dispatchers.IO) { checkNotGeneratedImagesPreview() }
        // Each as its own comments say: the favourites' clearing is launched, not awaited; the
        // rest (a likes tutorial left started reported skipped, the first benefits, the
        // inventory's rewarded-event flags, the embedded content) are done before init returns,
        // so the splash closes after them.
        favoritesInteractor.doBeforeSplashClosed()
        tutorialLikesInteractor.doBeforeSplashClosed()
        userBenefitsInteractor.doBeforeSplashClosed()
        inventoryInteractor.doBeforeSplashClosed()
        // The content delivery update (the served config's content order, once loaded) starts
        // here: it suspends at its first write, so the embedded content's job below is under way
        // and waits for it when it comes, as a first start needs to apply the order at once.
        contentDeliveryParamsUpdateInteractor.init(applicationScope)
        embeddedInteractor.doBeforeSplashClosed()
    }

    private fun checkNotGeneratedImagesPreview() {
        // The job runs in applicationScope rather than the caller's scope. It outlives the
        // coroutine that called init and is not cancelled with it.
        applicationScope.launch(dispatchers.computation) {
            previewImageMaker.generateMissingPreviews()
        }
    }

}
