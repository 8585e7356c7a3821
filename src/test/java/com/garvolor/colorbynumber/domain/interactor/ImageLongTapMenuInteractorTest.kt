/*
 * Builds the long-tap menu interactor by hand around real touch-screen, block-UI and analytics
 * interactors, with reflection proxies for the tutorial, favorites and image-actions
 * collaborators. Analytics events land in sent and the names of image-action calls land in
 * actions. The test checks, in order, the menu state after a long tap on an image with progress,
 * the opened event, and then what deleting sends, what it calls, and that the menu stays open.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.ImageFavoriteState
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.LongTapMenuImageInfo
import com.garvolor.colorbynumber.domain.model.RectF
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.common.coroutines.CommonDispatchers
import com.garvolor.common.coroutines.ModuleScope
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The gallery's long tap: a started picture opens the menu with its buttons; delete reports and asks. */
@RunWith(RobolectricTestRunner::class)
class ImageLongTapMenuInteractorTest {

    private val sent = mutableListOf<AnalyticsEvent>()
    private val actions = mutableListOf<String>()
    private val scope = ModuleScope("test")

    /**
     * Each call on the proxy returns whatever answer gives for the called method's name; null
     * suits methods returning objects or Unit.
     */
    private inline fun <reified T> proxy(noinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    private val interactor = ImageLongTapMenuInteractor(
        scope, CommonDispatchers(),
        TouchScreenInteractor(scope, CommonDispatchers(), BlockUiInteractor(scope)),
        AnalyticsInteractor(
            proxy<IImageRepository> { null },
            object : ICoreAnalyticsApi { override fun sendEvent(event: Any) { sent += event as AnalyticsEvent } },
            object : ICoreNavigationApi {}
        ),
        proxy<ITutorialLikesInteractor> { if (it.startsWith("isTutorialActiveFlow")) MutableStateFlow(false) else null },
        proxy<IFavoritesInteractor> { null },
        proxy<IImageActionsInteractor> { actions += it.substringBefore('-'); null },
        BlockUiInteractor(scope)
    )

    @Test
    fun longTapOnStartedPictureShowsMenuAndDeleteReportsAndAsks() {
        val image = ImageId(7)
        val info = LongTapMenuImageInfo(image, CategoryId(3), ImageFavoriteState.Enabled(false), hasAnyProgress = true)
        interactor.onImageLongClicked(info, RectF(0f, 0f, 10f, 10f))

        val visible = MenuButton.Visible(enabled = true)
        assertEquals(
            ImageTapMenuInteractor.VisibleMenuEvent(image, CategoryId(3), visible, FavoriteMenuButton.Enabled(false), visible, visible),
            interactor.menuStateFlow.value
        )
        // single() also proves that the long tap sent nothing else.
        assertEquals("Longtap_Menu_Opened", sent.single().eventName)

        interactor.onDeleteClicked(info, GameSource.GALLERY)
        assertEquals("Longtap_Menu_Closed", sent[1].eventName)
        // Only the first param is checked to be the Delete reason; any later params are not
        // checked.
        assertEquals(AnalyticsParam("Reason", "Delete"), sent[1].params.first())
        assertEquals(listOf("onDeleteImageClicked"), actions)
        // the menu stays open until the image actions report the deletion
        assertEquals(image, (interactor.menuStateFlow.value as ImageTapMenuInteractor.VisibleMenuEvent).imageId)
    }
}
