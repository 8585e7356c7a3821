/*
 * Checks that tapping a finished picture's cell in the gallery tab opens the completed screen with
 * that picture's finished image. A local content server, announced through two system properties,
 * serves the store. The test waits for the app's start, binds its collaborators, then loads the
 * store, the remote config snapshot and the user's benefits. It writes a 4×4 red PNG, stores
 * picture 1001 and marks it completed with that file. Only then does it build MainActivity, lay
 * out the gallery list, tap the cell at position 1 and wait for the completed fragment's image.
 * The checks read the fragment's arguments and the pixels shown.
 */
package com.garvolor.colorbynumber.ui.completed

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.init.ViewIds
import app.ui.gallery.adapter.GalleryAdapter
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.data.repository.image.data_source.IImageDbDataSource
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
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.RandomizeSeed
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.ScreenSource
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.model.store.ImageType
import com.garvolor.colorbynumber.domain.repository.IPreloadPreviewRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.IGameStartPopupLibgdxBinding
import com.garvolor.colorbynumber.ui.gallery.GalleryFragment
import com.garvolor.colorbynumber.ui.gallery.ui.GalleryRecyclerView
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.main.MainActivityInjector
import com.garvolor.colorbynumber.ui.main.MainActivityNavigator
import com.garvolor.common.mvvm.base.view_model.KEY_SCREEN_STATE
import com.garvolor.network.INativeNetworkApi
import com.garvolor.network.NativeNetworkApi
import com.garvolor.vbplugin.PluginApi
import com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.vbplugin.domain.core.apis.NetworkStatus
import contentserver.ContentServer
import java.io.File
import java.lang.reflect.Proxy
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import toothpick.Toothpick
import toothpick.config.Module

/**
 * A finished picture's cell tapped in the gallery tab: the picture is stored as completed (its
 * record and progress closed with its finished image file, as the game stores a completed picture),
 * so the tap goes through the completed-picture interstitial to the completed screen, which shows
 * that picture's finished image.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompletedPictureTapTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server. Port 0 lets the
     * system pick a free port. The properties are set before any app code asks for the host.
     */
    private val server = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()); System.setProperty("cdn.host", it.cdnUrl()) }

    /**
     * Closing the server and clearing both properties keeps a later test in the same JVM from
     * reaching an address that no longer answers.
     */
    @After
    fun stop() {
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    /**
     * The loads run in order because each one feeds a later step: the startup's settings, then the
     * store, the config snapshot and the benefits the gallery merges.
     */
    @Test
    fun completedPictureTappedOpensCompletedScreen() {
        // The Robolectric application is the app's own App class, whose app scope the bindings
        // below override.
        val app = RuntimeEnvironment.getApplication() as App
        // the app's start done: its first launch stored the settings (content type) the store load reads
        awaitIdling { app.appScope.getInstance(IAppStartupInteractor::class.java).waitIsInitializationDone() }
        // collaborators whose implementations are not in the build (or not bound here) yet
        app.appScope.installTestModules(Module().apply {
            // Each listed interface gets its own inert proxy. The unchecked cast to Class<Any>
            // lets bind take a Class<*>.
            listOf(
                IActivityStartupInteractor::class.java, IAppStartupInteractor::class.java,
                ISplashJobsLauncherInteractor::class.java, IInfoSystemInteractor::class.java,
                IImageActionsInteractor::class.java, IAnalyticsInteractor::class.java,
                IStatisticsLocalDataSource::class.java,
                IPreloadPreviewRepository::class.java, IContentTypeInteractor::class.java,
                IAutoShowPopupInteractor::class.java,
                IGameStartPopupLibgdxBinding::class.java,
            ).forEach { @Suppress("UNCHECKED_CAST") bind(it as Class<Any>).toInstance(inert(it)) }
            // The host is read from the property on each call, so it follows the server this test
            // started. The network status stays Online.
            bind(ICoreNetworkApi::class.java).toInstance(object : ICoreNetworkApi {
                override fun getHost(): String = System.getProperty(PluginApi.HOST_PROPERTY, "")
                override val networkStatusFlow = MutableStateFlow(NetworkStatus.Online)
            })
            // A real network client, so the store load makes actual HTTP requests to the local
            // server.
            bind(INativeNetworkApi::class.java).toInstance(NativeNetworkApi())
        })
        // getOrThrow turns a failed load into a test failure right here, instead of an empty
        // gallery later.
        awaitIdling { app.appScope.getInstance(IGalleryInteractor::class.java).loadImageStore().getOrThrow() }
        // The startup (inert here) takes the remote config snapshot the gallery's merge reads.
        awaitIdling { app.appScope.getInstance(IRemoteConfigRepository::class.java).saveConfigSnapshot() }
        // the user's benefits, which the app's start sets going
        awaitIdling { app.appScope.getInstance(IUserBenefitsInteractor::class.java).userBenefitsFlow.first() }

        // picture 1001 (the first of the Shapes tab) finished: a 4x4 red image as its finished file
        val finished = File(app.filesDir, "completed_1001.png").apply {
            // use closes the stream, so the PNG is fully written before the database points at it.
            // For PNG the quality argument has no effect, as PNG is lossless.
            outputStream().use {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                    .compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
        // the app's own picture database (the one its picture repository, made at the app's start, reads)
        val db = app.appScope.getInstance(IImageDbDataSource::class.java)
        // The record has to exist before its completed state is updated, so the two calls run in
        // this order inside one suspending block.
        awaitIdling {
            db.saveImage(record(1001)).getOrThrow()
            db.updateCompletedState(1001, false, finished.path)
        }

        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The name joins the node name and the activity's hash code, which yields this activity's
        // own scope.
        val scope = Toothpick.openScope("${MainActivityInjector.MainActivityNode.name}_${activity.hashCode()}")
        // Added to a lifecycle that is already resumed, the observer receives the events up to
        // RESUMED at once, so the navigator attaches straight away.
        activity.lifecycle.addObserver(scope.getInstance(MainActivityNavigator::class.java))
        // restored = false starts the activity's interactor as a fresh launch, with no saved state
        // to restore.
        scope.getInstance(MainActivityInteractorDi::class.java).init(restored = false)

        // Depth-first through the child managers, returning the first GalleryFragment at any
        // depth.
        fun FragmentManager.gallery(): GalleryFragment? = fragments.firstNotNullOfOrNull {
            it as? GalleryFragment ?: it.childFragmentManager.gallery()
        }
        fun recycler() = activity.supportFragmentManager.gallery()?.view
            ?.findViewById<GalleryRecyclerView>(R.id.galleryRecyclerView)
        // The adapter fills only after the store and the database have been merged, so the looper
        // runs until it has items.
        idleMainUntil { ((recycler()?.adapter as? GalleryAdapter)?.itemCount ?: 0) > 0 }
        // A fixed measured size and a layout make the list create and bind view holders, which the
        // cell lookup needs.
        recycler()!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler()!!.layout(0, 0, 1080, 1920)
        // The arguments check below confirms that position 1 holds picture 1001.
        fun cell() = recycler()?.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(ViewIds.cellView)
        // A bound view can receive its click listener later than it gets its data, so the test
        // waits for the listener before it clicks.
        idleMainUntil { cell()?.hasOnClickListeners() == true }
        // performClick runs the listener synchronously. The screen change that follows needs the
        // looper idled below.
        cell()!!.performClick()

        // The completed screen lives in the activity's own fragment manager. Only an added
        // fragment with a view counts, so a fragment still being created is skipped.
        fun completed() = activity.supportFragmentManager.fragments.filterIsInstance<CompletedFragment>()
            .firstOrNull { it.isAdded && it.view != null }
        // Null until the image view holds a BitmapDrawable, which happens only once the finished
        // file has been decoded and set.
        fun shown() = (completed()?.view?.findViewById<ImageView>(R.id.completed_image)?.drawable as? BitmapDrawable)?.bitmap
        idleMainUntil { shown() != null }

        // The single-argument getParcelable is deprecated on newer Android versions, hence the
        // suppression.
        @Suppress("DEPRECATION")
        val args = completed()!!.requireArguments().getParcelable<CompletedFragmentArgs>(KEY_SCREEN_STATE)!!
        assertEquals(1001L, args.imageArg.imageItem.imageId.value)
        // The source tells the completed screen it was opened from the gallery.
        assertEquals(ScreenSource.GALLERY, args.source)
        // it shows the picture's finished image
        val bitmap = shown()!!
        // A width of 4 and a red interior pixel show that the picture is this test's file, not
        // some other image.
        assertEquals(4, bitmap.width)
        assertEquals(Color.RED, bitmap.getPixel(1, 1))
    }

    /**
     * created comes from the id in epoch seconds, giving each id a fixed, distinct time.
     * inProgress starts true, and updateCompletedState then changes the record's state.
     */
    private fun record(id: Long) = SavedImage(
        id = ImageId(id), imageType = ImageType.OIL, tags = emptyList(), analyticsGameId = null,
        randomizeSeed = RandomizeSeed.NotDefined, categoryId = null, categoryListIds = emptyList(), isValid = true,
        width = 10, height = 10, difficultySvgMap = emptyMap(), created = Instant.ofEpochSecond(id),
        inProgress = true, isFavorite = false, favoriteUpdateTime = Instant.EPOCH,
        imageMode = ImageMode.FREE, shapesCount = 1, shapesCountSentToAnalytics = ColoredShapes(0),
        isPre20Image = false, isEmbeddedImage = false, isDownloaded = true, isNeedsToUpdatePreview = false,
        levelNumber = 0,
    )

    /** Answers false to Boolean questions, an empty flow to flows, and Unit otherwise. */
    private fun inert(type: Class<*>): Any = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, m, args ->
        when {
            // equals, hashCode and toString get identity behaviour, so the proxy can sit in maps
            // and show up readably in failure messages.
            m.name == "equals" -> proxy === args?.get(0)
            m.name == "hashCode" -> System.identityHashCode(proxy)
            m.name == "toString" -> "inert ${type.simpleName}"
            // isPremium answers false whatever its declared return type. Other members answer
            // false only when they return primitive boolean.
            m.returnType == java.lang.Boolean.TYPE || m.name == "isPremium" -> false
            // SharedFlow is tested before Flow because every SharedFlow is also a Flow. A
            // MutableSharedFlow never completes, while emptyFlow completes at once.
            kotlinx.coroutines.flow.SharedFlow::class.java.isAssignableFrom(m.returnType) -> MutableSharedFlow<Any>()
            Flow::class.java.isAssignableFrom(m.returnType) -> emptyFlow<Any>()
            else -> Unit
        }
    }
}
