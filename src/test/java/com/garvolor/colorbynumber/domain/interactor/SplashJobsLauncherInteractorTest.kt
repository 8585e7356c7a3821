package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.domain.image_maker_gdx.IPreviewImageMaker
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.IGameDataProviderDomain
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IParcelizeRepository
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toothpick.config.Module

/** The splash jobs (missing previews) launch once per process, however often init is called. */
@RunWith(RobolectricTestRunner::class)
class SplashJobsLauncherInteractorTest {

    @Test
    fun previewsAreGeneratedOnceForRepeatedInits() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as App
        val runs = AtomicInteger()
        app.appScope.installTestModules(Module().apply {
            listOf(
                IUserBenefitsInteractor::class.java, IBoostersInteractor::class.java, IAppSettingsInteractor::class.java,
                IAppStartupInteractor::class.java, IFavoritesInteractor::class.java, ITutorialLikesInteractor::class.java,
                IImageRepository::class.java, IInventoryInteractor::class.java, IEmbeddedInteractor::class.java,
                IGameDataProviderDomain::class.java, IParcelizeRepository::class.java,
            ).forEach { type ->
                @Suppress("UNCHECKED_CAST")
                bind(type as Class<Any>).toInstance(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> Unit })
            }
            bind(IPreviewImageMaker::class.java).toInstance(object : IPreviewImageMaker {
                override suspend fun generateMissingPreviews() { runs.incrementAndGet() }
                override suspend fun prepareImage(gameData: com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData, onCompleted: suspend (ByteArray?) -> Unit) = onCompleted(null)
            })
        })

        app.appScope.getInstance(ISplashJobsLauncherInteractor::class.java).init()
        app.appScope.getInstance(ISplashJobsLauncherInteractor::class.java).init()

        val deadline = System.currentTimeMillis() + 5_000
        while (runs.get() == 0 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        Thread.sleep(200)
        assertEquals(1, runs.get())
    }
}
