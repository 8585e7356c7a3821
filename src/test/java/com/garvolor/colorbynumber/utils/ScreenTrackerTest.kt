/*
 * Drives a real FragmentNavigator on a Robolectric activity, wired to the app-scoped screen
 * tracker, and reads back what the tracker publishes. Two Forward commands show a plain fragment
 * and then a DialogFragment carrying BottomSheetMarker. After each one, the first value of
 * fragmentsStateFlow gives that fragment's class and flags. Three opening messages then check the
 * current and previous sources, and the repeated message must leave the previous source unchanged.
 * The small classes above let each command build a new fragment and each message carry a source
 * with any raw value.
 */
package com.garvolor.colorbynumber.utils

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.domain.interactor.IScreenNavigationHandler
import com.garvolor.colorbynumber.navigation.FragmentNavigator
import com.garvolor.colorbynumber.ui.core.BottomSheetMarker
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.terrakok.cicerone.commands.Forward

class ListFragment : Fragment()
class SheetFragment : DialogFragment(), BottomSheetMarker

/**
 * Each getFragment call runs the lambda, so the navigator gets a new fragment instance every time
 * it asks.
 */
private class Screen(private val make: () -> Fragment) : SupportAppScreen() {
    override fun getFragment() = make()
}

private class Opened(override val source: TrackableSource) : ScreenOpeningAware

private fun source(name: String) = object : TrackableSource { override val rawValue = name }

/**
 * The app's screen tracker, as its scope gives it to the fragment navigators: it follows the
 * fragment shown last (a new class only, bottom sheets marked) and the current and previous screens.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenTrackerTest {

    @Test
    fun tracksFragmentsShownByTheNavigatorAndTheCurrentAndPreviousScreens() = runBlocking {
        val scope = (RuntimeEnvironment.getApplication() as App).appScope
        val tracker = scope.getInstance(IScreenTrackerUi::class.java)
        // Getting the same object twice shows the scope returns one tracker, which the navigator
        // and the assertions below share.
        assertSame(tracker, scope.getInstance(IScreenTrackerUi::class.java))

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The content view's id equals CONTAINER, the container id handed to the navigator, so its
        // fragment transactions have a view to attach to.
        activity.setContentView(FrameLayout(activity).apply { id = CONTAINER })
        val handler = object : IScreenNavigationHandler {
            override fun onNavigationCommandProcessing(message: String) {}
            override fun onNavigationCommandFinished() {}
        }
        val navigator = FragmentNavigator(activity, activity.supportFragmentManager, CONTAINER, tracker, handler)

        navigator.applyCommands(arrayOf(Forward(Screen { ListFragment() })))
        val list = tracker.fragmentsStateFlow.first()
        assertEquals(ListFragment::class.java, list.className)
        assertFalse(list.isBottomSheet || list.isInTabs || list.isGallery)

        navigator.applyCommands(arrayOf(Forward(Screen { SheetFragment() })))
        val sheet = tracker.fragmentsStateFlow.first()
        assertEquals(SheetFragment::class.java, sheet.className)
        assertTrue(sheet.isBottomSheet)

        // current/previous: a screen reopened leaves the previous one as it was
        assertSame(TRACKABLE_SOURCE_NONE, tracker.getCurrent())
        tracker.submitScreenOpeningMessage(Opened(source("gallery")))
        tracker.submitScreenOpeningMessage(Opened(source("calendar")))
        tracker.submitScreenOpeningMessage(Opened(source("calendar")))
        assertEquals("calendar", tracker.getCurrent().rawValue)
        assertEquals("gallery", tracker.getPrev().rawValue)
    }

    companion object {
        const val CONTAINER = 0x7f0affff
    }
}
