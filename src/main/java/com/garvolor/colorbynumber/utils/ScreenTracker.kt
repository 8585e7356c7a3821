/*
 * Keeps two independent records of navigation. The first is a state flow describing the most
 * recently opened fragment class. The second is a pair of current and previous trackable sources
 * reported by screens. submitFragmentOpened builds a RouterWatcher of class-based flags and
 * publishes it through state, and fragmentsStateFlow hands those descriptors to collectors.
 * submitScreenOpeningMessage shifts current into prev, and getCurrent and getPrev read the pair
 * back. Neither path touches the other's state, so callers must report both kinds of event
 * separately.
 */
package com.garvolor.colorbynumber.utils

import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.domain.manager.IScreenTracker
import com.garvolor.colorbynumber.ui.core.BottomSheetMarker
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.tabs.TabsFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor

@InjectConstructor
class ScreenTracker: IScreenTrackerUi, IScreenTracker {
    /**
     * Initial exists only so the state flow has a value before any fragment opens;
     * fragmentsStateFlow filters it out, so collectors receive nothing until the first fragment is
     * submitted.
     */
    sealed class ScreenState {
        object Initial: ScreenState()
        data class FragmentState(val value: RouterWatcher): ScreenState() {
            override fun toString(): String = "Fragment(value=$value)"
        }
    }

    /**
     * Writes go through tryEmit, which on a MutableStateFlow never suspends and always succeeds;
     * it replaces the value rather than queueing it.
     */
    val state = MutableStateFlow<ScreenState>(ScreenState.Initial)

    /**
     * distinctUntilChanged drops a RouterWatcher equal to the one just delivered, in addition to
     * the class check done before emitting.
     */
    override val fragmentsStateFlow: Flow<RouterWatcher> =
        state.filterIsInstance<ScreenState.FragmentState>().map { it.value }.distinctUntilChanged()

    /**
     * prev and current change only together in submitScreenOpeningMessage; both stay null until
     * the first message arrives.
     */
    private var prev: TrackableSource? = null
    private var current: TrackableSource? = null

    /**
     * Walks up the parentFragment chain until it finds a fragment whose class is exactly
     * TabsFragment (a subclass does not match) or runs out of parents. For example, a page nested
     * two levels under the tabs returns true on the third call, while a top-level fragment returns
     * false once its parent is null.
     */
    private fun isInTabs(fragment: Fragment?): Boolean {
        if(fragment == null) return false
        if(fragment.javaClass == TabsFragment::class.java) return true
        return isInTabs(fragment.parentFragment)
    }

    /**
     * Returns TRACKABLE_SOURCE_NONE until a screen has reported a source.
     */
    override fun getCurrent(): TrackableSource {
        return current ?: TRACKABLE_SOURCE_NONE
    }

    /** Nothing in the code shows what the tracker does with a game start's result, so it keeps none. */
    override fun onGameStartResult(coroutineScope: kotlinx.coroutines.CoroutineScope, interactor: Any) {
    }

    override fun getPrev(): TrackableSource {
        return prev ?: TRACKABLE_SOURCE_NONE
    }

    /**
     * Only the class is compared, so opening a new instance of the same fragment class publishes
     * nothing, and all flags are computed just once per change of class.
     */
    override fun submitFragmentOpened(fragment: Fragment) {
        val currentState = state.value
        // Emit only for the first fragment or when a different fragment class is opened
        if(currentState is ScreenState.Initial || (currentState is ScreenState.FragmentState && currentState.value.className != fragment.javaClass)) {
            state.tryEmit(ScreenState.FragmentState(RouterWatcher(
                className = fragment.javaClass,
                isInTabs = isInTabs(fragment),
                // screens compared by class name, so the check holds for fragments not yet in the build
                isGallery = fragment.javaClass.name == "com.garvolor.colorbynumber.ui.gallery.GalleryFragment",
                isCalendar = fragment.javaClass.name == "com.garvolor.colorbynumber.ui.calendar.CalendarFragment",
                isMyWork = fragment.javaClass.name == "com.garvolor.colorbynumber.ui.mywork.MyWorkFragment",
                isNews = fragment.javaClass.name == "com.garvolor.colorbynumber.ui.news.NewsFragment",
                isPremium = fragment.javaClass.name == "com.garvolor.colorbynumber.ui.dialogs.premium.PremiumDialog",
                isPause = fragment.javaClass.name == "com.garvolor.colorbynumber.ui.game_pause_popup.GamePausePopupFragment",
                isContinueColoring = fragment.javaClass.name == "com.garvolor.colorbynumber.ui.dialogs.continue_coloring.ContinueColoringDialog",
                isBottomSheet = fragment is BottomSheetMarker || fragment is BaseDialogFragmentView,
                isGameStartPopup = fragment.javaClass.name == "com.garvolor.colorbynumber.ui.game_start_popup_libgdx.GameStartPopupLibgdxFragment",
                isShop = fragment.javaClass.name == "com.garvolor.colorbynumber.ui.shop.ShopFragment",
                isGameSuccessPurchasePopup = fragment.javaClass.name == "com.garvolor.colorbynumber.ui.success_purchase_popup.SuccessPurchasePopupFragment",
                isGame = fragment.javaClass.name == "com.garvolor.colorbynumber.ui.game_scene_libgdx.GameSceneLibgdxFragment",
            )))
        }
    }

    /**
     * Sources are compared by rawValue, so repeating the same screen leaves the pair alone. For
     * example, reports A, B, B give prev = A and current = B; after the first report alone, prev
     * is null and getPrev returns TRACKABLE_SOURCE_NONE.
     */
    override fun submitScreenOpeningMessage(fragment: ScreenOpeningAware) {
        val source = fragment.source
        if(source.rawValue != current?.rawValue) {
            prev = current
            current = source
        }
    }
}
