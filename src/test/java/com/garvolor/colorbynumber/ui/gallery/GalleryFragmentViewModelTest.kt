package com.garvolor.colorbynumber.ui.gallery

import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemId
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItem
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import app.home.model.HomeUi
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.interactor.IContentTypeInteractor
import com.garvolor.colorbynumber.domain.interactor.IEmbeddedInteractor
import com.garvolor.colorbynumber.domain.interactor.ShopPurchase
import com.garvolor.colorbynumber.domain.interactor.gallery.GalleryFragmentInteractorSource
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.StartImageInfo
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.model.gallery.CategoryType
import com.garvolor.colorbynumber.domain.repository.ICategoryRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IPreloadPreviewRepository
import com.garvolor.colorbynumber.ui.core.FragmentLifecycle
import com.garvolor.common.coroutines.IModuleScope
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.mvvm.base.view_model.KEY_SCREEN_STATE
import com.garvolor.network.INativeNetworkApi
import com.garvolor.network.NativeNetworkApi
import com.garvolor.vbplugin.PluginApi
import com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.vbplugin.domain.core.apis.NetworkStatus
import contentserver.ContentServer
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toothpick.Toothpick
import toothpick.config.Module

/**
 * The gallery list's view model as its factory builds it: the app's gallery (the content server's
 * store) becomes the tabs and the first tab's pictures as rows.
 */
@RunWith(RobolectricTestRunner::class)
class GalleryFragmentViewModelTest {
    private val server = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()) }

    // LiveData values posted from the view model's background work are set at once (the main
    // looper is not idled: it would run the database's invalidation-service callback)
    init {
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
    }

    @After
    fun stop() {
        ArchTaskExecutor.getInstance().setDelegate(null)
        Toothpick.closeScope("GalleryFragmentViewModelTest")
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY)
    }

    private fun <T> Module.unbound(type: Class<T>) {
        bind(type).toInstance(type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        }))
    }

    @Test
    fun galleryPicturesBecomeTheFirstTabsRows() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as App
        // as in GalleryInteractorTest: collaborators of the gallery interactor still out of the build
        app.appScope.installTestModules(object : Module() {
            init {
                unbound(ICategoryRepository::class.java)
                unbound(IUserBenefitsInteractor::class.java)
                unbound(IEmbeddedInteractor::class.java)
                unbound(IPreloadPreviewRepository::class.java)
                unbound(IContentTypeInteractor::class.java)
                unbound(IImageRepository::class.java)
                unbound(ICoreAppStateApi::class.java)
                bind(ICoreNetworkApi::class.java).toInstance(object : ICoreNetworkApi {
                    override fun getHost(): String = System.getProperty(PluginApi.HOST_PROPERTY, "")
                    override val networkStatusFlow = MutableStateFlow(NetworkStatus.Online)
                })
                bind(INativeNetworkApi::class.java).toInstance(NativeNetworkApi())
            }
        })
        val galleryInteractor = app.appScope.getInstance(IGalleryInteractor::class.java)
        galleryInteractor.loadImageStore().getOrThrow()
        val gallery = galleryInteractor.galleryFlow.first().getOrThrow()

        val scope = Toothpick.openScopes(App.SCOPE_NAME, "GalleryFragmentViewModelTest")
        scope.installModules(installCommonCoroutinesDependencies("GalleryFragmentViewModelTest", scope.parentScope))
        scope.installModules(object : Module() {
            init {
                bind(State::class.java).toInstance(
                    SavedStateHandleState<Any?>(SavedStateHandle(mapOf(KEY_SCREEN_STATE to GalleryFragmentArgs())))
                )
                // GalleryFragmentInteractor is out of the build: its gallery part, the app's gallery
                bind(GalleryFragmentInteractorSource::class.java).toInstance(object : GalleryFragmentInteractorSource {
                    override val toolbarInfoFlow = emptyFlow<com.garvolor.colorbynumber.domain.model.NewsNotificationCount>()
                    override val galleryFlow = galleryInteractor.galleryFlow
                    override val savedImagesFlow = emptyFlow<List<com.garvolor.colorbynumber.domain.model.SavedImage>>()
                    override val offersFlow: Flow<List<ShopPurchase.OneTimePurchase>> = emptyFlow()
                    override suspend fun refresh() = galleryInteractor.loadImageStore()
                    override fun onBackPressed() {}
                    override fun onImageClicked(
                        id: Long, categoryId: CategoryId?, startImageInfo: StartImageInfo, clickedRect: Rect, badges: PicturePreviewBadges,
                    ) {}
                    override fun onDeleteImageClicked(imageId: com.garvolor.colorbynumber.domain.model.ImageId) {}
                    override fun onRestartImageClicked(
                        imageId: com.garvolor.colorbynumber.domain.model.ImageId, categoryId: CategoryId?,
                        startImageInfo: StartImageInfo, clickedRect: Rect, badges: PicturePreviewBadges,
                    ) {}
                    override fun onEventCategoryClicked(categoryId: CategoryId) {}
                    override fun onInfoBlockClicked(itemId: String) {}
                    override fun onInfoBlockShown(itemId: String) {}
                    override fun onInfoBlockClicked(item: InfoSystemItem) {}
                    override fun onInfoBlockShown(item: InfoSystemItem) {}
                    override fun onInfoBlockClicked(id: InfoSystemId) {}
                    override fun onInfoBlockShown(id: InfoSystemId) {}
                })
                bind(IFragmentLifecycle::class.java)
                    .toInstance(FragmentLifecycle(Fragment(), scope.getInstance(IModuleScope::class.java)))
            }
        })
        val viewModel = scope.getInstance(GalleryFragmentViewModel::class.java)

        viewModel.init(false)
        repeat(100) {
            if (viewModel.getCategories().value == null) Thread.sleep(50)
        }

        val tabs = gallery.categories.filter { it.type == CategoryType.REGULAR && it.images.isNotEmpty() }
        assertEquals(tabs.first().id.value, viewModel.getSelectedCategory().value?.selectedCategoryId)
        assertEquals(
            tabs.first().images.map { it.id.value },
            viewModel.getCategories().value?.drop(1)?.map { (it as HomeUi.ImageUi).imageItem.id },
        )
    }
}
