package com.garvolor.colorbynumber.ui.gallery

import com.garvolor.colorbynumber.idleMainUntil as idleUntil
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.room.Room
import app.init.ViewIds
import app.ui.gallery.adapter.GalleryAdapter
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.data.db.room.AppDatabase
import com.garvolor.colorbynumber.data.db.room.converter.ListsConverter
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
import kotlinx.serialization.json.Json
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
 * A free picture's cell tapped in the gallery tab: the gallery's view model hands the tap to its
 * interactor, whose picture-click interactor (bound in the gallery screen's scope) opens the game
 * start popup for that picture, from the gallery, at its place in the category shown.
 */
@RunWith(RobolectricTestRunner::class)
class GalleryImageTapTest {
    private val server = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()) }

    @After
    fun stop() {
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY)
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
    private fun galleryFirstCell(realImageActions: Boolean = false): Pair<MainActivity, (Int) -> View> {
        val app = RuntimeEnvironment.getApplication() as App
        // collaborators whose implementations are not in the build (or not bound here) yet
        app.appScope.installTestModules(Module().apply {
            listOf(
                IActivityStartupInteractor::class.java, IAppStartupInteractor::class.java,
                ISplashJobsLauncherInteractor::class.java, IInfoSystemInteractor::class.java,
                IAnalyticsInteractor::class.java, IImageRepository::class.java, IStatisticsLocalDataSource::class.java,
                ICategoryRepository::class.java, IEmbeddedInteractor::class.java,
                IPreloadPreviewRepository::class.java, IContentTypeInteractor::class.java,
                ICoreAppStateApi::class.java, IAutoShowPopupInteractor::class.java,
                IGameStartPopupLibgdxBinding::class.java,
            ).plus(if (realImageActions) emptyList() else listOf(IImageActionsInteractor::class.java))
                .forEach { @Suppress("UNCHECKED_CAST") bind(it as Class<Any>).toInstance(inert(it)) }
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
            bind(AppDatabase::class.java).toInstance(
                Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).addTypeConverter(ListsConverter(Json)).build()
            )
        })
        // the store as the app's start loads it from the server (off the main thread)
        @Suppress("OPT_IN_USAGE")
        val loaded = GlobalScope.async(Dispatchers.IO) {
            app.appScope.getInstance(IGalleryInteractor::class.java).loadImageStore().getOrThrow()
        }
        idleUntil { loaded.isCompleted }
        loaded.getCompletionExceptionOrNull()?.let { throw it }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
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
        fun cell(id: Int) = recycler()?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(id)
        idleUntil { cell(ViewIds.cellView)?.hasOnClickListeners() == true }
        return activity to { id -> cell(id)!! }
    }

    /** Answers false to Boolean questions, an empty flow to flows, and Unit otherwise. */
    private fun inert(type: Class<*>): Any = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, m, args ->
        when {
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
