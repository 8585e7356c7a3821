/*
 * Launches the app against a local content server, seeds picture 1001 with one saved colouring
 * step, then drives the long-tap menu of its cell in the gallery and in My Work. Each test waits
 * for the gallery's view model to list the picture as in progress, long-taps the cell, and answers
 * the restart or delete dialog, found by its screen key as fragment tag. Outcomes are read back
 * through the app scope's image repository. Taps on the menu are separated by pause() because of
 * the buttons' debounce.
 */
package com.garvolor.colorbynumber.ui.gallery

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import app.home.model.HomeUi
import app.init.ViewIds
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitFirstScreen
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.domain.model.ImageColoringStepSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.store.ImageType
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.endStarted
import com.garvolor.colorbynumber.galleryCells
import com.garvolor.colorbynumber.gameStartsShown
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.navigation.screens.DeleteImageDialogScreen
import com.garvolor.colorbynumber.navigation.screens.GameStartPopupScreen
import com.garvolor.colorbynumber.navigation.screens.RestartImageDialogScreen
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.startAsNewUser
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.mywork.MyWorkFragment
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * A started picture's long-tap menu, from the app's start: in the gallery its restart asks first
 * (no keeps the colouring, yes clears it) and its delete removes the picture, the gallery staying
 * open; in My Work the same menu opens, restart asks and delete removes the picture.
 */
@OptIn(ExperimentalRoomApi::class)
@RunWith(RobolectricTestRunner::class)
class ImageLongTapMenuFromStartTest {
    /**
     * Port 0 lets the server take a free port; the property initializer runs when the test
     * instance is created, so both host properties are set before any activity is built.
     */
    private val server = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()); System.setProperty("cdn.host", it.cdnUrl()) }
    private var opened: ActivityController<MainActivity>? = null
    private val picture = ImageId(1001)
    /**
     * A getter, so each read looks the repository up again in the current application's app scope
     * instead of keeping one instance.
     */
    private val images get() = (RuntimeEnvironment.getApplication() as App).appScope.getInstance(IImageRepository::class.java)

    @After
    fun stop() {
        endStarted()
        // Safe calls: when no activity was stored in opened, the lifecycle teardown is skipped.
        opened?.pause()?.stop()?.destroy()
        // Runs the tasks posted during destruction before the server they may talk to is closed.
        shadowOf(Looper.getMainLooper()).idle()
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    /** The app started on the gallery, its first picture (1001) coloured a bit as the game saves it. */
    private fun start(): MainActivity {
        val app = RuntimeEnvironment.getApplication() as App
        // Robolectric then refuses any bind to Room's multi-instance invalidation service.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MultiInstanceInvalidationService::class.java))
        // A MAIN/LAUNCHER intent, as from the home screen; setup() takes the activity through
        // create, start and resume.
        opened = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        val activity = opened!!.get()
        activity.awaitFirstScreen()
        return colouredABit(activity)
    }

    /** On [activity]'s gallery, its first picture (1001) coloured a bit as the game saves it. */
    private fun colouredABit(activity: MainActivity): MainActivity {
        activity.galleryCells()
        awaitIdling {
            images.setupNewImage(picture, null, null, null, false, ImageType.OIL, emptyList(), null, false, emptyList())
            // One step (shape 0, colour 0xFF0000, classic source): this is the single step steps()
            // later counts as 1.
            images.saveColoringStep(picture, 0, 0xFF0000, ImageColoringStepSource.Classic)
        }
        return activity
    }

    /**
     * 1 right after seeding; 0 once a restart is confirmed or the picture is deleted.
     */
    private fun steps() = awaitIdling { images.getColoringSteps(picture) }.size

    /**
     * Depth-first over the fragment tree: a fragment matches only if it is of the type, added and
     * has a view; otherwise its children are searched, so fragments nested in the tab hosts are
     * found. The first match in list order wins.
     */
    private fun FragmentManager.find(type: Class<out Fragment>): Fragment? = fragments.firstNotNullOfOrNull {
        it.takeIf { type.isInstance(it) && it.isAdded && it.view != null } ?: it.childFragmentManager.find(type)
    }
    private fun MainActivity.find(type: Class<out Fragment>) = supportFragmentManager.find(type)

    /** The first cell of [list] (at [position]: the gallery's tabs row comes first), measured and laid out as on a phone. */
    private fun firstCell(list: () -> RecyclerView?, position: Int = 0): View {
        // Measured and laid out again on every poll, so items that arrive after an earlier try
        // still get a bound view holder.
        fun cell() = list()?.run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
            findViewHolderForAdapterPosition(position)?.itemView
        }
        idleMainUntil { cell() != null }
        return cell()!!
    }

    /** The dialog of [key] shown; its [button] tapped. */
    private fun MainActivity.answer(key: String, button: Int) {
        // The dialog fragment's tag is the screen key, so the same helper serves the restart and
        // delete dialogs.
        fun dialog() = (supportFragmentManager.findFragmentByTag(key) as? DialogFragment)?.dialog as? AlertDialog
        idleMainUntil { dialog()?.isShowing == true }
        dialog()!!.getButton(button).performClick()
        // Waiting for the fragment's removal keeps a later lookup from finding the dialog just
        // answered.
        idleMainUntil { supportFragmentManager.findFragmentByTag(key) == null }
    }

    /** Waits past the buttons' debounce (a second tap within half a second is not taken). */
    private fun pause() {
        // 600 ms of wall-clock time, 100 ms past the half-second window; the main looper keeps
        // being idled meanwhile.
        val until = System.currentTimeMillis() + 600
        idleMainUntil { System.currentTimeMillis() > until }
    }

    @Test
    fun galleryLongTapRestartAsksAndYesClearsTheProgress() {
        val activity = start()
        val gallery = activity.find(GalleryFragment::class.java) as GalleryFragment
        // the list shows the picture started (its cell bound again after)
        idleMainUntil { gallery.viewModel.getCategories().value.orEmpty().filterIsInstance<HomeUi.ImageUi>().any { it.imageItem.id == picture.value && it.imageItem.inProgress == true } }
        pause()
        // Position 1: the gallery's tabs row takes position 0, so the picture's cell is the second
        // item.
        val cell = firstCell({ gallery.view?.findViewById(R.id.galleryRecyclerView) }, 1)
        cell.findViewById<View>(ViewIds.cellView).performLongClick()
        val restart = cell.findViewById<View>(ViewIds.restartButton)
        pause()
        // Checked after a pause so the menu has had time to show fully, not just to become
        // visible.
        assertEquals(View.VISIBLE, restart.visibility)
        assertEquals(1f, restart.alpha)

        restart.performClick()
        // No keeps the colouring: the step count stays at the 1 seeded.
        activity.answer(RestartImageDialogScreen.KEY.value, DialogInterface.BUTTON_NEGATIVE)
        assertEquals(1, steps())

        // Without this pause the second restart tap would fall inside the debounce and be dropped.
        pause()
        restart.performClick()
        // Taken before the yes answer, so screens shown as a result of that answer are recorded.
        val shown = activity.gameStartsShown { it.tag }
        activity.answer(RestartImageDialogScreen.KEY.value, DialogInterface.BUTTON_POSITIVE)
        // The clearing completes asynchronously; the count is polled until it reaches 0.
        idleMainUntil { steps() == 0 }
        assertEquals(0, steps())
        assertFalse(awaitIdling { images.getImage(picture) }!!.inProgress)
        // the picture starts again: its game start popup opens
        idleMainUntil { shown.isNotEmpty() }
        // The first screen recorded after the restart is the game start popup.
        assertEquals(GameStartPopupScreen.KEY.value, shown.firstOrNull())
    }

    @Test
    fun myWorkLongTapOpensTheMenuWhereRestartAsksAndDeleteRemoves() {
        val activity = start()
        val tabs = activity.findViewById<LinearLayout>(R.id.navigationTabLayout)
        (0 until tabs.childCount).map { tabs.getChildAt(it) }.single { it.tag == SelectedTab.MyWork }.performClick()
        fun list() = activity.find(MyWorkFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.recyclerView)
        // My Work's list has no header row, so the picture's cell is at the default position 0.
        firstCell(::list).performLongClick()
        idleMainUntil { list()!!.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.deleteButton)?.visibility == View.VISIBLE }
        // Looked up again on each call instead of holding the view, as the holder at position 0
        // may be rebound.
        fun button(id: Int) = list()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(id)
        assertEquals(View.VISIBLE, button(R.id.restartButton).visibility)

        button(R.id.restartButton).performClick()
        activity.answer(RestartImageDialogScreen.KEY.value, DialogInterface.BUTTON_NEGATIVE)
        // Again no keeps the single seeded step.
        assertEquals(1, steps())

        button(R.id.deleteButton).performClick()
        activity.answer(DeleteImageDialogScreen.KEY.value, DialogInterface.BUTTON_POSITIVE)
        // The list's item count drops to 0 once the deletion reaches My Work.
        idleMainUntil { list()!!.adapter!!.itemCount == 0 }
        assertEquals(0, list()!!.adapter!!.itemCount)
        // The repository has no record of picture 1001 after the delete, and its steps are gone
        // with it.
        assertNull(awaitIdling { images.getImage(picture) })
        assertEquals(0, steps())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun galleryLongTapDeleteRemovesThePictureAndTheGalleryStaysOpen() {
        // Starts through startAsNewUser() instead of start(), then seeds the same single colouring
        // step.
        val activity = colouredABit(startAsNewUser())
        val gallery = activity.find(GalleryFragment::class.java) as GalleryFragment
        idleMainUntil { gallery.viewModel.getCategories().value.orEmpty().filterIsInstance<HomeUi.ImageUi>().any { it.imageItem.id == picture.value && it.imageItem.inProgress == true } }
        pause()
        // The cell is found by the picture's id; getValue throws if the gallery shows no cell for
        // 1001.
        val cell = activity.galleryCells().getValue(picture.value)
        cell.findViewById<View>(ViewIds.cellView)!!.performLongClick()
        pause()
        cell.findViewById<View>(ViewIds.deleteButton)!!.performClick()
        activity.answer(DeleteImageDialogScreen.KEY.value, DialogInterface.BUTTON_POSITIVE)
        // The repository is asked again on each poll until the record is gone.
        idleMainUntil { awaitIdling { images.getImage(picture) } == null }
        assertNull(awaitIdling { images.getImage(picture) })

        // the gallery stays: the app goes on, a picture's tap opens its game start
        assertFalse(activity.isFinishing)
        // Past the debounce after the dialog's button, so the following tap is taken.
        pause()
        val shown = activity.gameStartsShown { it.tag }
        // The cell is looked up afresh instead of reusing the earlier view, whose holder may have
        // been rebound since.
        activity.galleryCells().getValue(picture.value).findViewById<View>(ViewIds.cellView)!!.performClick()
        idleMainUntil { shown.isNotEmpty() }
        assertEquals(GameStartPopupScreen.KEY.value, shown.firstOrNull())
    }
}
