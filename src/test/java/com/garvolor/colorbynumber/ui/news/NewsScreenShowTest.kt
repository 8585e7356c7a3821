/*
 * Opens the news screen from the gallery against a local content server whose info-system response
 * carries two news items, then checks that the list matches the news repository. The property
 * initializers copy the server's default data into a temp directory, overwrite
 * api/info-system.json, and start the server on that copy with its URLs in system properties; stop
 * undoes all three. The test waits for app startup, binds proxies and a real network API in the
 * app scope, and loads the image store. It then builds the activity, attaches the navigator,
 * initialises the main interactor and routes to news. Finally it waits for two cards, reads the
 * repository's fetched news on an IO thread, and compares order and ids.
 */
package com.garvolor.colorbynumber.ui.news

import com.garvolor.colorbynumber.idleMainUntil as idleUntil
import android.os.Looper
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.data.repository.settings.data_source.IStatisticsLocalDataSource
import com.garvolor.colorbynumber.domain.interactor.IActivityStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAutoShowPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.IContentTypeInteractor
import com.garvolor.colorbynumber.domain.interactor.IEmbeddedInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageActionsInteractor
import com.garvolor.colorbynumber.domain.interactor.ISplashJobsLauncherInteractor
import com.garvolor.colorbynumber.domain.interactor.main.MainActivityInteractorDi
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.colorbynumber.domain.repository.ICategoryRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.INewsRepository
import com.garvolor.colorbynumber.domain.repository.IPreloadPreviewRepository
import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.main.MainActivityInjector
import com.garvolor.colorbynumber.ui.main.MainActivityNavigator
import com.garvolor.network.INativeNetworkApi
import com.garvolor.network.NativeNetworkApi
import com.garvolor.vbplugin.PluginApi
import com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.vbplugin.domain.core.apis.NetworkStatus
import contentserver.ContentServer
import java.io.File
import java.lang.reflect.Proxy
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick
import toothpick.config.Module

/**
 * The news screen as the program opens it: from the gallery (tabs screen on top) through
 * AppRouter.openNewsFromGallery, the fragment's interactor loads the info system from the content
 * server, whose two news placements land in the news store, and the list shows the cards the
 * repository holds.
 */
@RunWith(RobolectricTestRunner::class)
class NewsScreenShowTest {
    /**
     * Each test instance works on its own copy of the default data, so rewriting info-system.json
     * leaves the server's default directory as it was.
     */
    private val dataDir = Files.createTempDirectory("news-data").also { dir ->
        ContentServer.defaultDataDir().toFile().copyRecursively(dir.toFile())
        File(dir.toFile(), "api/info-system.json").writeText(
            """{"data": {"items": [${news("n1", "First news")}, ${news("n2", "Second news")}], "abTests": {}}}"""
        )
    }
    /**
     * Port 0 picks a free port. The two properties carry the server's base and CDN URLs to code
     * that reads them while the test runs.
     */
    private val server = ContentServer.start(0, dataDir).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()); System.setProperty("cdn.host", it.cdnUrl()) }

    @After
    fun stop() {
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
        dataDir.toFile().deleteRecursively()
    }

    @Test
    fun newsOpenedFromTheGalleryListsTheRepositorysNews() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as App
        // the app's start done: its first launch stored the settings (content type) the store load reads
        awaitIdling { app.appScope.getInstance(IAppStartupInteractor::class.java).waitIsInitializationDone() }
        // collaborators whose implementations are not in the build (or not bound here) yet
        app.appScope.installTestModules(Module().apply {
            // Each listed interface gets an inert proxy. IAppStartupInteractor is replaced only
            // after the bound one finished its initialisation above.
            listOf(
                IActivityStartupInteractor::class.java, IAppStartupInteractor::class.java,
                ISplashJobsLauncherInteractor::class.java, IInfoSystemInteractor::class.java,
                IImageActionsInteractor::class.java,
                IAnalyticsInteractor::class.java, IUserBenefitsInteractor::class.java,
                IImageRepository::class.java, IStatisticsLocalDataSource::class.java,
                ICategoryRepository::class.java, IEmbeddedInteractor::class.java,
                IPreloadPreviewRepository::class.java, IContentTypeInteractor::class.java,
                ICoreAppStateApi::class.java, IAutoShowPopupInteractor::class.java,
            ).forEach { @Suppress("UNCHECKED_CAST") bind(it as Class<Any>).toInstance(inert(it)) }
            // The host is read from the property on every call, so it follows the server started
            // for this instance. The network status is fixed at Online.
            bind(ICoreNetworkApi::class.java).toInstance(object : ICoreNetworkApi {
                // The empty default applies only if the property is no longer set.
                override fun getHost(): String = System.getProperty(PluginApi.HOST_PROPERTY, "")
                override val networkStatusFlow = MutableStateFlow(NetworkStatus.Online)
            })
            // The real NativeNetworkApi is bound so that requests reach the local server.
            bind(INativeNetworkApi::class.java).toInstance(NativeNetworkApi())
        })
        // The store is loaded before the activity exists. getOrThrow turns a failed load into an
        // exception here instead of an empty screen later.
        app.appScope.getInstance(IGalleryInteractor::class.java).loadImageStore().getOrThrow()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val scope = Toothpick.openScope("${MainActivityInjector.MainActivityNode.name}_${activity.hashCode()}")
        // The test attaches the navigator to the activity lifecycle itself and starts the main
        // interactor as a non-restored start before any routing.
        activity.lifecycle.addObserver(scope.getInstance(MainActivityNavigator::class.java))
        scope.getInstance(MainActivityInteractorDi::class.java).init(restored = false)
        // Routing waits until the activity holds at least one fragment.
        idleUntil { activity.supportFragmentManager.fragments.isNotEmpty() }

        scope.getInstance(FragmentRouter::class.java).openNewsFromGallery()

        // Depth-first: a NewsFragment at this level is taken first; otherwise the first one found
        // in a child manager, at any depth, is returned.
        fun FragmentManager.news(): NewsFragment? = fragments.firstNotNullOfOrNull {
            it as? NewsFragment ?: it.childFragmentManager.news()
        }
        fun list() = (activity.supportFragmentManager.news()?.view
            ?.findViewById<RecyclerView>(R.id.news)?.adapter as? NewsAdapter)?.currentList
        // Two cards are expected because the served info system has exactly two items, n1 and n2.
        idleUntil { list()?.size == 2 }

        // read off the main thread: the screen's own load resumes there while the looper is idled
        val fetched = async(Dispatchers.IO) { app.appScope.getInstance(INewsRepository::class.java).getFetchedNews() }
        idleUntil { fetched.isCompleted }
        // getFetchedNews yields pairs, and only each pair's second element is compared.
        val held = fetched.await().map { it.second }
        // The expected order is the reverse of the served items: n2's "Second news" comes before
        // n1's "First news".
        assertEquals(listOf("Second news", "First news"), held.map { it.title })
        // Card ids and titles must match the repository item for item and in the same order.
        assertEquals(held.map { it.id to it.title }, list()?.map { it.id to it.title })
    }

    /**
     * Builds one info-system item: a customLink block with id b-<placement> and the given title,
     * shown at the news spot under that placement id. For example, news("n1", "First news") gives
     * block b-n1 at placement n1.
     */
    private fun news(placement: String, title: String) =
        """{"infoBlock": {"id": "b-$placement", "type": "customLink", "link": "https://example.org/$placement",
            "title": "$title", "text": "About $title", "buttonText": "Open"},
            "placement": {"id": "$placement", "spot": "news"}}"""

    /** Answers false to Boolean questions, an empty flow to flows, and Unit otherwise. */
    private fun inert(type: Class<*>): Any = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, m, args ->
        when {
            // Object methods answer by identity. Primitive boolean returns and isPremium answer
            // false. SharedFlow is matched before Flow, since it is also a Flow, and gets a
            // MutableSharedFlow that never completes.
            m.name == "equals" -> proxy === args?.get(0)
            m.name == "hashCode" -> System.identityHashCode(proxy)
            m.name == "toString" -> "inert ${type.simpleName}"
            m.returnType == java.lang.Boolean.TYPE || m.name == "isPremium" -> false
            kotlinx.coroutines.flow.SharedFlow::class.java.isAssignableFrom(m.returnType) -> MutableSharedFlow<Any>()
            Flow::class.java.isAssignableFrom(m.returnType) -> emptyFlow<Any>()
            else -> Unit
        }
    }
}
