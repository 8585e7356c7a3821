/*
 * Drives a gallery picture link through MainActivity's own interactor against a local content
 * server. The test waits for app startup, then replaces startup, analytics and other collaborators
 * with inert proxies, and binds the network API to the server's host. It saves the config snapshot
 * and loads the store off the main thread, taking its first picture. Then it builds the activity,
 * opens that activity's Toothpick scope and hands the interactor the link path. It polls until the
 * popup has a view state, then checks the loader's preview URL and clicked rect. The inert
 * function builds every proxy here from one rule set.
 */
package com.garvolor.colorbynumber.ui.main

import com.garvolor.colorbynumber.idleMainUntil as idleUntil
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentManager
import com.garvolor.colorbynumber.App
import android.content.ComponentName
import androidx.room.MultiInstanceInvalidationService
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.data.repository.settings.data_source.IStatisticsLocalDataSource
import com.garvolor.colorbynumber.domain.interactor.IActivityStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAutoShowPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.IContentTypeInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageActionsInteractor
import com.garvolor.colorbynumber.domain.interactor.ISplashJobsLauncherInteractor
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.ViewState
import com.garvolor.colorbynumber.domain.interactor.main.MainActivityInteractorDi
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.NoBenefits
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.repository.IPreloadPreviewRepository
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.GameStartPopupLibgdxFragment
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.IGameStartPopupLibgdxBinding
import com.garvolor.colorbynumber.utils.RectManager
import com.garvolor.network.INativeNetworkApi
import com.garvolor.network.NativeNetworkApi
import com.garvolor.vbplugin.PluginApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.vbplugin.domain.core.apis.NetworkStatus
import contentserver.ContentServer
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick
import toothpick.config.Module

/**
 * A link to a free picture of the gallery, handed to MainActivity's interactor as MainActivity hands
 * an intent's path (handleDeepLink, then onNewIntent's clearPendingDeepLink), opens the game start
 * popup for that picture over the gallery tab: DeepLinksInteractor parses it, DeepLinksNavigator
 * (the activity's DeepLinkHandler) builds the picture's argument with the gallery's getImageArg and
 * routes it. The benefits are a test double.
 */
@OptIn(androidx.room.ExperimentalRoomApi::class)
@RunWith(RobolectricTestRunner::class)
class DeepLinkPictureShowTest {
    /**
     * Port 0 lets the server pick a free port; its URLs go into system properties, and getHost
     * below reads the host property.
     */
    private val server = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()); System.setProperty("cdn.host", it.cdnUrl()) }

    private var opened: ActivityController<MainActivity>? = null

    @After
    fun stop() {
        // the activity goes, and with it a game scene's GL view (the next scene's view waits for it)
        opened?.close()
        // Idling the main looper after the close runs any tasks the closing activity posted,
        // before the server shuts down.
        shadowOf(Looper.getMainLooper()).idle()
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    @Test
    fun pictureLinkOpensTheGameStartPopup() {
        val app = RuntimeEnvironment.getApplication() as App
        // the app's start done: its first launch stored the settings (content type) the store load reads
        awaitIdling { app.appScope.getInstance(IAppStartupInteractor::class.java).waitIsInitializationDone() }
        // Robolectric then makes binding to Room's multi-instance invalidation service fail, so
        // the database runs without that service.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MultiInstanceInvalidationService::class.java))
        app.appScope.installTestModules(Module().apply {
            // These ten types get proxies with suspends = false: a suspending member without an
            // answer returns at once with false, a flow or Unit instead of hanging.
            listOf(
                IActivityStartupInteractor::class.java, IAppStartupInteractor::class.java,
                ISplashJobsLauncherInteractor::class.java, IInfoSystemInteractor::class.java,
                IImageActionsInteractor::class.java, IAnalyticsInteractor::class.java,
                IStatisticsLocalDataSource::class.java,
                IPreloadPreviewRepository::class.java, IContentTypeInteractor::class.java,
                IAutoShowPopupInteractor::class.java,
            ).forEach { @Suppress("UNCHECKED_CAST") bind(it as Class<Any>).toInstance(inert(it, suspends = false)) }
            // This proxy keeps the default suspends = true, so any suspending member of the
            // binding never resumes.
            bind(IGameStartPopupLibgdxBinding::class.java)
                .toInstance(inert(IGameStartPopupLibgdxBinding::class.java) as IGameStartPopupLibgdxBinding)
            // getUserBenefitsFlow answers with a state flow holding NoBenefits; every other member
            // takes inert's defaults, and suspending members never resume.
            bind(IUserBenefitsInteractor::class.java).toInstance(inert(IUserBenefitsInteractor::class.java) {
                if (it == "getUserBenefitsFlow") MutableStateFlow(NoBenefits) else null
            } as IUserBenefitsInteractor)
            // getHost reads the property set when the server started, so network calls reach the
            // local server; the status flow stays Online.
            bind(ICoreNetworkApi::class.java).toInstance(object : ICoreNetworkApi {
                override fun getHost(): String = System.getProperty(PluginApi.HOST_PROPERTY, "")
                override val networkStatusFlow = MutableStateFlow(NetworkStatus.Online)
            })
            bind(INativeNetworkApi::class.java).toInstance(NativeNetworkApi())
        })
        // the remote config snapshot the splash saves (the gallery is prepared with the benefits, which read it)
        awaitIdling { app.appScope.getInstance(IRemoteConfigRepository::class.java).saveConfigSnapshot() }
        // the store as the app's start loads it, read off the main thread
        val galleryInteractor = app.appScope.getInstance(IGalleryInteractor::class.java)
        // The store load runs on the IO dispatcher while idleUntil keeps the main looper turning,
        // so work the load posts to the main thread can still run. getOrThrow turns a failed
        // result into an exception on the deferred.
        val loaded = GlobalScope.async(Dispatchers.IO) {
            galleryInteractor.loadImageStore().getOrThrow()
            galleryInteractor.galleryFlow.first().getOrThrow()
        }
        idleUntil { loaded.isCompleted }
        // The first image of the first category that has any is taken; first() throws if the store
        // has no images at all.
        val picture = loaded.getCompleted().categories.flatMap { it.images }.first()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened = it }.get()
        // The name is built as MainActivityNode's name, then "_", then the activity's hashCode.
        // openScope returns the scope already open under that name, so this is the activity's own
        // scope rather than a new one.
        val scope = Toothpick.openScope("${MainActivityInjector.MainActivityNode.name}_${activity.hashCode()}")
        // setup() already resumed the activity, so the lifecycle brings this new observer up
        // through the earlier events at once.
        activity.lifecycle.addObserver(scope.getInstance(MainActivityNavigator::class.java))

        // Only the URI's path is used below: for a picture 1001 it is "/gallery/image=1001", and
        // the https host plays no part.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://colorbynumber.example/gallery/image=${picture.id.value}"))
        val interactor = scope.getInstance(MainActivityInteractorDi::class.java)
        interactor.onDeepLinkPath(link.data!!.path!!)
        interactor.onNewIntent()

        // The search goes depth-first through child fragment managers and returns the first popup
        // that has a view, or null if there is none.
        fun FragmentManager.popup(): GameStartPopupLibgdxFragment? = fragments.firstNotNullOfOrNull {
            (it as? GameStartPopupLibgdxFragment)?.takeIf { p -> p.view != null } ?: it.childFragmentManager.popup()
        }
        idleUntil { activity.supportFragmentManager.popup()?.viewModel?.viewState?.value != null }

        // The first state is expected to be the loader; any other state fails here with a
        // ClassCastException. For picture 1001, the preview URL must contain "1001".
        val loader = activity.supportFragmentManager.popup()!!.viewModel.viewState.value as ViewState.LoaderViewState
        assertTrue("${loader.previewUrl}", loader.previewUrl.toString().contains(picture.id.value.toString()))
        // the link has no tapped rect: the picture opens from the square the rect manager centres
        val square = scope.getInstance(RectManager::class.java).calculateImageRect()
        assertEquals(Rect(square.left, square.top, square.right, square.bottom), loader.clickedRect)
    }

    /**
     * Answers [answer] where it knows the member; a suspending member without an answer never
     * resumes when [suspends]; else false / an empty flow / Unit.
     */
    private fun inert(type: Class<*>, suspends: Boolean = true, answer: (String) -> Any? = { null }): Any =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, m, args ->
            answer(m.name) ?: when {
                // Answers from answer take priority over everything below. After that, equals and
                // hashCode use identity, so each proxy is equal only to itself.
                m.name == "equals" -> proxy === args?.get(0)
                m.name == "hashCode" -> System.identityHashCode(proxy)
                m.name == "toString" -> "inert ${type.simpleName}"
                // A Continuation as the last argument marks a Kotlin suspending call; returning
                // COROUTINE_SUSPENDED without ever resuming leaves the caller suspended.
                suspends && args?.lastOrNull() is Continuation<*> -> COROUTINE_SUSPENDED
                // A primitive boolean return gets false, since Unit cannot be unboxed to a
                // boolean.
                m.returnType == java.lang.Boolean.TYPE || m.name == "isPremium" -> false
                // SharedFlow is checked before Flow because every SharedFlow is a Flow and would
                // otherwise get emptyFlow.
                kotlinx.coroutines.flow.SharedFlow::class.java.isAssignableFrom(m.returnType) -> MutableSharedFlow<Any>()
                Flow::class.java.isAssignableFrom(m.returnType) -> emptyFlow<Any>()
                else -> Unit
            }
        }
}
