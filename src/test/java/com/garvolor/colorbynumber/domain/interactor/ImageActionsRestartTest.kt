package com.garvolor.colorbynumber.domain.interactor

import android.os.Looper
import com.garvolor.colorbynumber.domain.interactor.image.ImageInteractor
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.model.BottomLeftBadge
import com.garvolor.colorbynumber.domain.model.BottomRightBadge
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.PositionInCategory
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.StartImageInfo
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.TopLeftBadge
import com.garvolor.colorbynumber.domain.model.TopRightBadge
import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel
import com.garvolor.colorbynumber.domain.repository.IParcelizeRepository
import com.garvolor.colorbynumber.ui.dialogs.game.GameDialogsApp
import com.garvolor.common.coroutines.ApplicationScope
import com.garvolor.common.coroutines.CommonDispatchers
import com.garvolor.common.coroutines.ModuleScope
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A restart tapped for a picture (long-tap menu, completed screen) asks first: the restart
 * question opens for the gallery's picture at its category's game mode, with where it was started
 * from; a picture no longer in the gallery is not asked about.
 */
@RunWith(RobolectricTestRunner::class)
class ImageActionsRestartTest {

    /**
     * Arguments of each openRestartImageDialog call, with its last argument dropped.
     */
    private val opened = mutableListOf<List<Any?>>()
    /**
     * Full argument list of each createImageArg call.
     */
    private val made = mutableListOf<List<Any?>>()
    /**
     * Allocated without running a constructor, so its fields keep JVM defaults. The tests use it
     * only as the value the gallery returns and compare it in createImageArg's arguments.
     */
    private val picture = (sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe)
        .allocateInstance(GalleryImageModel::class.java) as GalleryImageModel
    /**
     * The image argument returned by createImageArg; the test expects to find this same instance
     * in the dialog call.
     */
    private val arg = GameDialogsApp.inert(IImageArg::class.java) as IImageArg
    private val badges = PicturePreviewBadges(TopLeftBadge.None, TopRightBadge.None, BottomLeftBadge.None, BottomRightBadge.None)

    private fun interactor(inGallery: Boolean): ImageActionsInteractor {
        val router = GameDialogsApp.inert(IImageActionsRouter::class.java) { name, a ->
            if (name == "openRestartImageDialog") opened += a!!.dropLast(1)
            null
        } as IImageActionsRouter
        // the gallery's record of the picture (none when [inGallery] is false) and its category's mode
        val gallery = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IGalleryInteractor::class.java)) { _, m, _ ->
            when (m.name.substringBefore('-')) {
                "getImageById" -> picture.takeIf { inGallery }
                "getGameModeByCategoryId" -> GameMode.Calendar
                else -> throw UnsupportedOperationException(m.name)
            }
        } as IGalleryInteractor
        // Returns `arg` for createImageArg after recording its arguments, and null for any other
        // call.
        val parcelize = GameDialogsApp.inert(IParcelizeRepository::class.java) { name, a ->
            if (name == "createImageArg") { made += a!!.toList(); arg } else null
        } as IParcelizeRepository
        val dispatchers = CommonDispatchers()
        // Arguments are positional: router, parcelize and gallery must stay in the slots the
        // constructor expects.
        return ImageActionsInteractor(
            ModuleScope("test"), ApplicationScope(), dispatchers, router, fake(), fake(),
            ImageInteractor(dispatchers, fake(), fake(), fake(), fake(), fake(), fake()),
            fake(), fake(), fake(), fake(), parcelize, gallery,
        )
    }

    /**
     * The last TabsSource and COMPLETED are the source the dialog call must carry. Idling the main
     * looper runs the work the click launched.
     */
    private fun tapRestart(interactor: ImageActionsInteractor) {
        val start = StartImageInfo(TabsSource.values().last(), GameSource.COMPLETED, PositionInCategory.None, false)
        interactor.onRestartImageClicked(ImageId(7), CategoryId(3), start, Rect(1, 2, 30, 40), badges)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun restartAsksAboutThePicture() {
        tapRestart(interactor(inGallery = true))

        // createImageArg gets the gallery's picture, the category's mode, the tapped rect, the
        // position and the badges, in that order.
        assertEquals(listOf(listOf<Any?>(picture, GameMode.Calendar, Rect(1, 2, 30, 40), PositionInCategory.None, badges)), made)
        assertEquals(1, opened.size)
        assertSame(arg, opened.single()[0])
        // After the image argument, the dialog gets the tab and game source from StartImageInfo.
        assertEquals(listOf<Any?>(TabsSource.values().last(), GameSource.COMPLETED), opened.single().drop(1))
    }

    @Test
    fun aPictureNoLongerInTheGalleryIsNotAskedAbout() {
        tapRestart(interactor(inGallery = false))

        // A null from getImageById stops the flow before any dialog opens.
        assertTrue(opened.isEmpty())
    }

    private inline fun <reified T> fake(): T = GameDialogsApp.inert(T::class.java) as T
}
