package com.garvolor.colorbynumber.ui.gallery

import com.garvolor.colorbynumber.idleMainUntil as idleUntil
import android.os.Handler
import android.os.Looper
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.init.ViewIds
import app.ui.gallery.adapter.GalleryAdapter
import android.content.ComponentName
import androidx.room.MultiInstanceInvalidationService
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
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsModel
import com.garvolor.colorbynumber.domain.interactor.user_benefits.NoBenefits
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.Difficulty
import com.garvolor.colorbynumber.domain.model.FilePath
import com.garvolor.colorbynumber.domain.model.RandomizeSeed
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.SvgPath
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.model.store.ImageType
import com.garvolor.colorbynumber.navigation.RoutersProvider
import com.garvolor.colorbynumber.navigation.screens.GameScopeScreenKey
import com.garvolor.colorbynumber.ui.game_scope_libgdx.SeldaZoLibgdxFragment
import com.garvolor.colorbynumber.ui.game_scope_libgdx.SeldaZoLibgdxFragmentState
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.GameStartState
import java.time.Instant
import com.garvolor.colorbynumber.domain.interactor.GameStartInterstitialEvents
import com.garvolor.colorbynumber.domain.interactor.IInterstitialInteractor
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.ViewState
import com.garvolor.colorbynumber.navigation.screens.TabsScreen
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import org.junit.Assert.assertTrue
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.PositionInCategory
import com.garvolor.colorbynumber.domain.repository.ICategoryRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IPreloadPreviewRepository
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.GameStartPopupLibgdxFragment
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.GameStartPopupLibgdxFragmentState
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.IGameStartPopupLibgdxBinding
import com.garvolor.colorbynumber.ui.gallery.ui.GalleryRecyclerView
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.navigation.screens.DeleteImageDialogScreen
import com.garvolor.colorbynumber.ui.dialogs.delete_image.DeleteImageDialog
import com.garvolor.colorbynumber.ui.dialogs.delete_image.DeleteImageDialogArgs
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
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick
import toothpick.config.Module

/**
 * A free picture's cell tapped in the gallery tab: the gallery's view model hands the tap to its
 * interactor, whose picture-click interactor (bound in the gallery screen's scope) opens the game
 * start popup for that picture, from the gallery, at its place in the category shown.
 */
@OptIn(androidx.room.ExperimentalRoomApi::class)
@RunWith(RobolectricTestRunner::class)
class GalleryImageTapTest {
    private val server = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()); System.setProperty("cdn.host", it.cdnUrl()) }

    private var opened: ActivityController<MainActivity>? = null

    @After
    fun stop() {
        // the activity goes, and with it the game scene's GL view (the next scene's view waits for it)
        opened?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    @Test
    fun freePictureTappedOpensGameStartPopup() {
        val (activity, cell) = galleryFirstCell()
        cell(ViewIds.cellView).performClick()

        fun popup() = activity.supportFragmentManager.fragments.filterIsInstance<GameStartPopupLibgdxFragment>()
            .firstOrNull { it.isAdded && it.view != null }
        idleUntil { popup()?.viewModel?.viewState?.value != null }

        @Suppress("DEPRECATION")
        val args = popup()!!.requireArguments().getParcelable<GameStartPopupLibgdxFragmentState>(KEY_SCREEN_STATE)!!
        assertEquals(1001L, args.imageArg.imageItem.imageId.value)
        assertEquals(GameSource.GALLERY, args.gameSource)
        assertEquals(1, (args.imageArg.imageItem.positionInCategory as PositionInCategory.Position).value)
    }

    /**
     * The first cell shows picture 1001's preview: the store names it by its path on the CDN, and
     * the image loader fetches it from the CDN host the server's meta reported at the app's start.
     */
    @Test
    fun firstCellShowsItsPreviewFromTheCdn() {
        val (_, cell) = galleryFirstCell()
        fun preview() = ((cell(ViewIds.cellView) as ImageView).drawable as? BitmapDrawable)?.bitmap
        idleUntil { preview() != null }
        // the server's 16 x 16 placeholder preview, not the cell's placeholder drawable
        assertEquals(16, preview()?.width)
    }

    /**
     * The tapped picture's popup runs its flow to its end with the real interstitial: the picture
     * loads, is centred and prepared (the preparation is a double), and the game scope opens for it.
     */
    @Test
    fun tappedPictureOpensItsGameScope() {
        val (activity, _) = tapPictureToPlay()
        assertGameScopeOpensForThePicture(activity)
    }

    /**
     * The popup's interstitial reports only once the popup, its picture ready, awaits the ad's
     * result: the late loading and not-allowed reports are taken, and the game opens.
     */
    @Test
    fun interstitialReportingLateStillOpensTheGame() {
        var events: GameStartInterstitialEvents? = null
        val interstitial = inert(IInterstitialInteractor::class.java) { name, args ->
            when (name) {
                "loadInterstitial" -> { events = args!![1] as GameStartInterstitialEvents; Unit }
                "awaitInterstitialResult" -> COROUTINE_SUSPENDED
                else -> null
            }
        }
        val (activity, _) = tapPictureToPlay(interstitial)
        fun popup() = activity.supportFragmentManager.fragments.filterIsInstance<GameStartPopupLibgdxFragment>()
            .firstOrNull { it.isAdded && it.view != null }
        idleUntil { events != null && popup()?.viewModel?.viewState?.value is ViewState.OpenGameViewState }
        idleFor(1_000)
        assertTrue(gameScope(activity) == null)

        events!!.onInterstitialLoading()
        events!!.onInterstitialNotAllowed()
        assertGameScopeOpensForThePicture(activity)
    }

    /**
     * No interstitial is allowed, as reported before the picture is ready: with no ad result to
     * come, the game opens once the popup's view is ready to open it.
     */
    @Test
    fun noInterstitialAllowedOpensTheGame() {
        var reported = false
        val interstitial = inert(IInterstitialInteractor::class.java) { name, args ->
            when (name) {
                "loadInterstitial" -> (args!![1] as GameStartInterstitialEvents).run {
                    onInterstitialLoading()
                    onInterstitialNotAllowed()
                    reported = true
                }
                "awaitInterstitialResult" -> COROUTINE_SUSPENDED
                else -> null
            }
        }
        val (activity, prepared) = tapPictureToPlay(interstitial, holdPrepared = true)
        idleUntil { reported && prepared() }
        assertGameScopeOpensForThePicture(activity)
    }

    /**
     * Taps the first cell (picture 1001) with the picture's loading and preparation as a double
     * (each outcome reported later, as the real initializer's jobs report them) and [interstitial]
     * as the popup's interstitial (null: the real one). With [holdPrepared] the preparation reports
     * its end only when the returned call is made; it answers whether the preparation has begun.
     */
    private fun tapPictureToPlay(interstitial: Any? = null, holdPrepared: Boolean = false): Pair<MainActivity, () -> Boolean> {
        val stateFlow = MutableStateFlow<GameStartState>(GameStartState.Idle)
        val main = Handler(Looper.getMainLooper())
        var ready: GameStartState? = null
        val binding = inert(IGameStartPopupLibgdxBinding::class.java) { name, args ->
            when (name.substringBefore('-')) {
                "getStateFlow" -> stateFlow
                "isImageLoaded" -> false
                "preload" -> { main.post { stateFlow.value = GameStartState.Loaded(image) } }
                "prepare" -> {
                    val svgDifficulty = args!![1] as SvgDifficulty
                    stateFlow.value = GameStartState.Preparing
                    ready = GameStartState.Ready(ColoredShapes(0), ColoredShapes(0), Difficulty(1), listOf(svgDifficulty), svgDifficulty)
                    if (!holdPrepared) main.post { stateFlow.value = ready!! }
                }
                else -> null
            }
        }
        // the store's record of the picture, as the game's arguments read it
        val images = inert(IImageRepository::class.java) { name, _ ->
            when (name.substringBefore('-')) {
                "getImage", "setupNewImage" -> image
                "getAllImages" -> emptyList<SavedImage>()
                "getImagePlayTime" -> com.garvolor.common.time.Duration(0)
                else -> null
            }
        }
        val doubles = mapOf(IGameStartPopupLibgdxBinding::class.java to binding, IImageRepository::class.java to images)
        val (activity, cell) = galleryFirstCell(doubles = doubles + listOfNotNull(interstitial?.let { IInterstitialInteractor::class.java to it }))
        cell(ViewIds.cellView).performClick()
        return activity to { ready?.also { stateFlow.value = it } != null }
    }

    /** Picture 1001's record, free, with one difficulty (so no difficulty is asked for). */
    private val image = SavedImage(
        id = ImageId(1001), imageType = ImageType.OIL, tags = emptyList(), analyticsGameId = null,
        randomizeSeed = RandomizeSeed.NotDefined, categoryId = null, categoryListIds = emptyList(), isValid = true,
        width = 10, height = 10, difficultySvgMap = mapOf(SvgDifficulty.MEDIUM to SvgPath(FilePath("m.svg"))),
        created = Instant.EPOCH, isFavorite = false, favoriteUpdateTime = Instant.EPOCH, imageMode = ImageMode.FREE,
        shapesCount = 1, shapesCountSentToAnalytics = ColoredShapes(0), isPre20Image = false,
        isEmbeddedImage = false, isDownloaded = true, isNeedsToUpdatePreview = false, levelNumber = 0,
    )

    private fun gameScope(activity: MainActivity) = activity.supportFragmentManager.fragments
        .filterIsInstance<SeldaZoLibgdxFragment>().firstOrNull { it.isAdded && it.view != null }

    /** The game scope opens for picture 1001 at its difficulty, over the tabs, and stays: the popup is gone. */
    private fun assertGameScopeOpensForThePicture(activity: MainActivity) {
        val globals = (activity.application as App).appScope.getInstance(RoutersProvider::class.java).globalRouter
        idleUntil { gameScope(activity) != null && globals.getBackstack().last() == GameScopeScreenKey.KEY.value }
        // nothing closes the scope or brings the popup back meanwhile
        idleFor(2_000)

        assertEquals(listOf(TabsScreen.KEY.value, GameScopeScreenKey.KEY.value), globals.getBackstack())
        assertTrue(activity.supportFragmentManager.fragments.none { it is GameStartPopupLibgdxFragment && it.isAdded })
        @Suppress("DEPRECATION")
        val args = gameScope(activity)!!.requireArguments().getParcelable<SeldaZoLibgdxFragmentState>(KEY_SCREEN_STATE)!!
        assertEquals(ImageId(1001), args.imageArg.imageItem.imageId)
        assertEquals(SvgDifficulty.MEDIUM, args.svgDifficulty)
    }

    /** Idles the main looper for [ms] of real time. */
    private fun idleFor(ms: Long) {
        val until = System.currentTimeMillis() + ms
        idleUntil { System.currentTimeMillis() > until }
    }

    /** The cell's delete button: the long-tap menu's delete opens the delete dialog for that picture. */
    @Test
    fun deleteButtonOpensDeleteDialogForThePicture() {
        val (activity, cell) = galleryFirstCell(realImageActions = true)
        cell(ViewIds.deleteButton).performClick()

        fun dialog() = activity.supportFragmentManager.findFragmentByTag(DeleteImageDialogScreen.KEY.value) as? DeleteImageDialog
        idleUntil { dialog()?.dialog?.isShowing == true }
        @Suppress("DEPRECATION")
        assertEquals(ImageId(1001L), dialog()!!.requireArguments().getParcelable<DeleteImageDialogArgs>(KEY_SCREEN_STATE)!!.imageId)
    }

    /** MainActivity on the gallery tab with the server's store; the first cell's view by id. */
    private fun galleryFirstCell(realImageActions: Boolean = false, doubles: Map<Class<*>, Any> = emptyMap()): Pair<MainActivity, (Int) -> View> {
        val app = RuntimeEnvironment.getApplication() as App
        // the app's start done: its first launch stored the settings (content type) the store load reads
        awaitIdling { app.appScope.getInstance(IAppStartupInteractor::class.java).waitIsInitializationDone() }
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MultiInstanceInvalidationService::class.java))
        // collaborators whose implementations are not in the build (or not bound here) yet
        app.appScope.installTestModules(Module().apply {
            listOf(
                IActivityStartupInteractor::class.java, IAppStartupInteractor::class.java,
                ISplashJobsLauncherInteractor::class.java,
                IAnalyticsInteractor::class.java, IImageRepository::class.java, IStatisticsLocalDataSource::class.java,
                ICategoryRepository::class.java, IEmbeddedInteractor::class.java,
                IPreloadPreviewRepository::class.java, IContentTypeInteractor::class.java,
                ICoreAppStateApi::class.java, IAutoShowPopupInteractor::class.java,
                IGameStartPopupLibgdxBinding::class.java,
            ).plus(if (realImageActions) emptyList() else listOf(IImageActionsInteractor::class.java))
                // one binding per type (of two, the module installs either): a given double or an inert one
                .plus(doubles.keys).distinct()
                .forEach { @Suppress("UNCHECKED_CAST") bind(it as Class<Any>).toInstance(doubles[it] ?: inert(it)) }
            // no info-system item for the game end's recommendations
            bind(IInfoSystemInteractor::class.java).toInstance(object : IInfoSystemInteractor by inert(IInfoSystemInteractor::class.java) as IInfoSystemInteractor {
                override suspend fun getNextGameEnds(): com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItem? = null
            })
            // the benefits (no paid benefit) as their own part publishes them once its sources are up
            bind(IUserBenefitsInteractor::class.java).toInstance(object : IUserBenefitsInteractor {
                override val userBenefitsFlow = MutableStateFlow<IUserBenefitsModel>(NoBenefits)
                override fun init() {}
                override suspend fun doBeforeSplashClosed() {}
            })
            bind(ICoreNetworkApi::class.java).toInstance(object : ICoreNetworkApi {
                override fun getHost(): String = System.getProperty(PluginApi.HOST_PROPERTY, "")
                override val networkStatusFlow = MutableStateFlow(NetworkStatus.Online)
            })
            bind(INativeNetworkApi::class.java).toInstance(NativeNetworkApi())
        })
        // the store as the app's start loads it from the server (off the main thread)
        @Suppress("OPT_IN_USAGE")
        val loaded = GlobalScope.async(Dispatchers.IO) {
            app.appScope.getInstance(IGalleryInteractor::class.java).loadImageStore().getOrThrow()
        }
        idleUntil { loaded.isCompleted }
        loaded.getCompletionExceptionOrNull()?.let { throw it }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened = it }.get()
        val scope = Toothpick.openScope("${MainActivityInjector.MainActivityNode.name}_${activity.hashCode()}")
        activity.lifecycle.addObserver(scope.getInstance(MainActivityNavigator::class.java))
        scope.getInstance(MainActivityInteractorDi::class.java).init(restored = false)

        fun FragmentManager.gallery(): GalleryFragment? = fragments.firstNotNullOfOrNull {
            it as? GalleryFragment ?: it.childFragmentManager.gallery()
        }
        fun recycler() = activity.supportFragmentManager.gallery()?.view
            ?.findViewById<GalleryRecyclerView>(R.id.galleryRecyclerView)
        idleUntil { ((recycler()?.adapter as? GalleryAdapter)?.itemCount ?: 0) > 0 }
        // picture 1001 (free) is the first of the Shapes tab; its cell, once laid out and inflated
        recycler()!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler()!!.layout(0, 0, 1080, 1920)
        fun cell(id: Int) = recycler()?.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(id)
        idleUntil { cell(ViewIds.cellView)?.hasOnClickListeners() == true }
        return activity to { id -> cell(id)!! }
    }

    /** Answers [answer] where it knows the member, false to Boolean questions, an empty flow to flows, and Unit otherwise. */
    private fun inert(type: Class<*>, answer: (String, Array<Any?>?) -> Any? = { _, _ -> null }): Any =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, m, args ->
        answer(m.name, args) ?: when {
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
