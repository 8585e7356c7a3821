/*
 * Shows a popup where the user picks a difficulty for an image from a horizontal, snapping list
 * and then starts play. The view model's state drives renderState, which builds the list adapter
 * once, scrolls to the selected item, sets the arrows and swaps the difficulty icon. Item taps,
 * arrow taps and settled scrolls are reported back through actions, and new states come in through
 * the observer. The fragment-side ViewState holds the tracked position, the pending scroll target,
 * the info toggle and which of two icon images is on top; it lives with the view and is replaced
 * when the view is destroyed.
 */
package com.garvolor.colorbynumber.ui.difficulty_selector_popup

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.oilpainting.R

import app.ui.show

import com.garvolor.colorbynumber.domain.interactor.difficulty_selector_popup.DifficultyModeItem
import com.garvolor.colorbynumber.domain.interactor.difficulty_selector_popup.DifficultySelectorViewState
import com.garvolor.colorbynumber.domain.interactor.difficulty_selector_popup.HiddenState
import com.garvolor.colorbynumber.domain.interactor.difficulty_selector_popup.IDifficultySelectorPopupFragmentActions
import com.garvolor.colorbynumber.domain.interactor.difficulty_selector_popup.IDifficultySelectorPopupFragmentInteractorDi
import com.garvolor.colorbynumber.domain.interactor.difficulty_selector_popup.VisibleState
import com.garvolor.colorbynumber.domain.model.ImageId

import com.garvolor.colorbynumber.ui.core.BaseFragment
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.view_model.installViewModel
import com.garvolor.common.mvvm.base.view_model.toBundle

import com.garvolor.common.mvvm.base.scope.NodeName

import kotlin.math.abs

import kotlinx.coroutines.launch

import com.garvolor.colorbynumber.oilpainting.databinding.PopupDifficultySelectorBinding

import com.garvolor.colorbynumber.ui.core.GameStartNode

import javax.inject.Inject

import toothpick.Scope

/**
 * Arguments come from getInstance; viewModel and actions are filled by scope injection and can't
 * be used before onScopeCreated has run.
 */
class DifficultySelectorPopupFragment : BaseFragment() {
    @Inject
    lateinit var viewModel: IDifficultySelectorPopupFragmentViewModel

    @Inject
    lateinit var actions: IDifficultySelectorPopupFragmentActions

    override val nodeName: NodeName = GameStartNode.DIFFICULTY_SELECTOR_POPUP
    /**
     * System back and the close button both end in the same action.
     */
    override fun onBackPressed() {
        actions.onBackPressed()
    }

    /**
     * The popup's view model, interactor and router are bound in its own scope, then fields are
     * injected.
     */
    override fun onScopeCreated(scope: Scope) {
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        installViewModel(scope, this)
        scope.installModules(
            ViewModelFactoryModule(),
            ScreenBindingsModule(this, scope, scope.name.toString(), IDifficultySelectorPopupFragmentViewModel::class.java, IDifficultySelectorPopupFragmentInteractorDi::class.java),
        )
        // Injection runs last, after every module above is installed, so both lateinit fields
        // resolve from bindings this scope now holds.
        scope.inject(this)
    }

    override fun onCreateInternal(savedInstanceState: Bundle?) {}

    override fun onDestroyInternal() {}

    override fun onCreateViewInternal(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.popup_difficulty_selector, container, false)

    /**
     * Per-view UI state, changed from listeners and renders on the main thread; it is replaced
     * with a fresh instance in onDestroyViewInternal.
     */
    private var state: ViewState = ViewState()

    /**
     * selectedPosition is the list index last treated as centred; targetItem is the item a scroll
     * started by a tap or arrow heads to, reported once the scroll goes idle; difficultyIcon is
     * the drawable now shown; isFirstImageActive says which of the two icon views is visible.
     */
    data class ViewState(
        var selectedPosition: Int? = null,
        var targetItem: DifficultyModeItem? = null,
        var isInfoOpened: Boolean = false,
        var difficultyIcon: Int? = null,
        var isFirstImageActive: Boolean = true,
    )

    companion object {
        // Durations in milliseconds for the icon cross-fade and the popup fade-in.
        private const val ICON_FADE_MS = 200L
        private const val APPEARANCE_MS = 250L

        // Packs the image id and the offered difficulties into the fragment arguments through the
        // state's toBundle, so they survive fragment recreation.
        fun getInstance(
            imageId: Long,
            difficultyList: List<SvgDifficulty>,
        ): DifficultySelectorPopupFragment =
            DifficultySelectorPopupFragment().apply {
                arguments =
                    DifficultySelectorPopupFragmentState(
                        imageId = ImageId(imageId),
                        difficultyList = difficultyList,
                    ).toBundle()
            }
    }

    /**
     * With no tracked position, the next view's first render jumps the list and sets the icon
     * without animation.
     */
    override fun onDestroyViewInternal() {
        state = ViewState() // Cleaning the memory
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val binding = PopupDifficultySelectorBinding.bind(view)

        // Info panel views, shown or hidden together by the info button.
        val toBgg = listOf<View>(
            binding.difficultySelectorPopupInfoBackground,
            binding.difficultySelectorPopupInfoTitle,
            binding.difficultySelectorPopupInfoFrame,
            binding.difficultySelectorPopupInfoContent,
            binding.difficultySelectorPopupInfoContainer,
            binding.difficultySelectorPopupInfoHeader,
            binding.difficultySelectorPopupInfoText,
            binding.difficultySelectorPopupInfoLabel,
            binding.difficultySelectorPopupInfoIcon,
            binding.difficultySelectorPopupInfoDivider,
            binding.difficultySelectorPopupInfoDescription,
        )
        // Touches on the wider area are passed to the list, so swipes there scroll it too; the
        // listener returns the list's own result.
        binding.difficultySelectorPopupTouchArea.setOnTouchListener { _, event ->
            binding.difficultySelectorPopupList.onTouchEvent(event)
        }

        binding.difficultySelectorPopupPlay.setOnClickListener { actions.onPlayClicked() }
        binding.difficultySelectorPopupClose.setOnClickListener { actions.onBackPressed() }
        binding.difficultySelectorPopupInfo.setOnClickListener {
            // The flag flips first and every panel view follows it, so the views stay in step with
            // each other.
            state.isInfoOpened = !state.isInfoOpened
            toBgg.forEach { it.visibility = if (state.isInfoOpened) View.VISIBLE else View.GONE }
        }

        // The list is drawn while hidden and visible. The hidden popup is shown (faded in on a
        // fresh start) and reported visible, so play and back are taken from then on.
        viewModel.state.distinctUntilChanged().observe(viewLifecycleOwner) { screenState ->
            when (screenState) {
                is HiddenState -> {
                    renderState(binding, screenState)
                    showPopup(binding, animated = savedInstanceState == null)
                    actions.onScreenVisible()
                }
                is VisibleState -> renderState(binding, screenState)
                else -> Unit
            }
        }
    }

    /**
     * Applies one view state: reuses or builds the adapter, syncs the tracked position and scroll,
     * updates arrows and icon, and submits the items last.
     */
    fun renderState(
        binding: PopupDifficultySelectorBinding,
        viewState: DifficultySelectorViewState,
    ) {
        val list = viewState.difficultyModes
        val recycler = binding.difficultySelectorPopupList
        val difficultySelector = binding.difficultySelectorPopupImageFirst

        // The adapter and its listeners are built only when the list has no adapter, which happens
        // on the first render of each view; later renders reuse it.
        val itemAdapter = (
            recycler.adapter as DifficultyAdapter?
                ?: run {
                    val manager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
                    // Tapping the item already marked selected starts play; tapping another stores
                    // it as the target and scrolls to it, and the choice is reported once
                    // scrolling stops.
                    DifficultyAdapter { currentDifficultyList, currentClickedItemIndex, targetItem ->
                        if (currentDifficultyList[currentClickedItemIndex].isSelected) {
                            actions.onPlayClicked()
                        } else {
                            state.targetItem = targetItem
                            recycler.smoothScrollToPositionWithSpeedCarry(currentClickedItemIndex, manager)
                        }
                    }.apply {
                        recycler.itemAnimator = null
                        val snapHelper = LinearSnapHelper()
                        recycler.addItemDecoration(
                            SpacingItemDecoration(
                                recycler.resources.getDimensionPixelSize(R.dimen.difficulty_selector_popup_selector_item_divider_size),
                            ),
                        )
                        // The snap helper makes flings settle with one item centred, which
                        // detectCurrentDifficulty then reads.
                        snapHelper.attachToRecyclerView(recycler)
                        recycler.adapter = this
                        recycler.layoutManager = manager
                        recycler.addOnScrollListener(
                            object : RecyclerView.OnScrollListener() {
                                override fun onScrollStateChanged(
                                    recyclerView: RecyclerView,
                                    newState: Int,
                                ) {
                                    when (newState) {
                                        RecyclerView.SCROLL_STATE_IDLE -> {
                                            // On idle the pending target from a tap or arrow is
                                            // reported and cleared first; then the centred item is
                                            // measured and reported as well if it differs from the
                                            // tracked position.
                                            state.targetItem?.let { actions.onDifficultySelected(it.difficulty) }
                                            state.targetItem = null
                                            detectCurrentDifficulty(recyclerView, manager, list)
                                        }
                                    }
                                }
                            },
                        )

                        binding.difficultySelectorPopupImageArrowLeft.setOnClickListener {
                            // The position is measured again first, so the step starts from the
                            // item actually centred; with nothing tracked it counts from 0.
                            // Example: at index 2 of 4 items, left targets 1 and right targets 3;
                            // at index 0 left does nothing.
                            detectCurrentDifficulty(recycler, manager, list)
                            val position = state.selectedPosition ?: 0
                            if (position > 0) {
                                state.targetItem = list[position - 1]
                                recycler.smoothScrollToPositionWithSpeedCarry(position - 1, manager)
                            }
                        }

                        binding.difficultySelectorPopupImageArrowRight.setOnClickListener {
                            detectCurrentDifficulty(recycler, manager, list)
                            val position = state.selectedPosition ?: 0
                            if (position < list.size - 1) {
                                state.targetItem = list[position + 1]
                                recycler.smoothScrollToPositionWithSpeedCarry(position + 1, manager)
                            }
                        }
                    }
                }
        )

        // Index of the first item marked selected; first() throws when no item is, so every state
        // must mark one. Example: flags false, true, false give 1.
        val selectedIndex =
            list
                .mapIndexedNotNull { index, difficultyItem ->
                    val rs = index.takeIf { difficultyItem.isSelected }
                    rs
                }.first()

        // Read before the tracking below sets it: only a view's first render has no position yet.
        val hasSelectedPosition = state.selectedPosition != null

        // The list jumps without animation only when nothing is tracked yet or the selection moved
        // away from the tracked position; if they already match, as after a user scroll, the list
        // stays where it is.
        if (state.selectedPosition == null || selectedIndex != state.selectedPosition) {
            state.selectedPosition = selectedIndex
            recycler.scrollToPosition(selectedIndex)
        }

        val showLeft = selectedIndex != 0 // Кнопка "Назад" видима, если мы не на первом элементе
        val showRight = selectedIndex != viewState.difficultyModes.size - 1 // Видима, если не на последнем

        viewLifecycleOwner.lifecycleScope.launch {
            updateArrows(binding, showLeft, showRight)
        }

        val targetIcon: Int =
            when (viewState.difficultyModes[selectedIndex].difficulty) {
                SvgDifficulty.DEFAULT -> R.drawable.art_difficulty_lvl_normal
                SvgDifficulty.EASY -> R.drawable.art_difficulty_lvl_easy
                SvgDifficulty.MEDIUM -> R.drawable.art_difficulty_lvl_normal
                SvgDifficulty.HARD -> R.drawable.art_difficulty_lvl_hard
            }

        // The icon changes only when it differs from the one shown; a view's first render sets it
        // at once with the second picture hidden, and later renders cross-fade.
        if (state.difficultyIcon == null || targetIcon != state.difficultyIcon) {
            if (!hasSelectedPosition) {
                // Если позиция ещё не выбрана, применяем картинку мгновенно
                difficultySelector.alpha = 1f
                binding.difficultySelectorPopupImageSecond.alpha = 0f
                difficultySelector.setImageResource(targetIcon)
                state.difficultyIcon = targetIcon
            } else {
                // В обычном случае активируем магию с двумя ImageView
                viewLifecycleOwner.lifecycleScope.launch {
                    animateDifficultyIcon(binding, targetIcon)
                }
            }
        }
        itemAdapter.submitList(viewState.difficultyModes)
    }

    fun showPopup(
        binding: PopupDifficultySelectorBinding,
        animated: Boolean,
    ) {
        // The root is made visible first; a fresh start then fades its alpha to 1, while a
        // restored one sets alpha 1 at once.
        binding.root.show()
        if (animated) {
            viewLifecycleOwner.lifecycleScope.launch {
                animateAppearance(binding)
            }
        } else {
            binding.root.alpha = 1f
        }
    }

    /**
     * Finds the visible item whose centre is nearest the list's centre and, if it differs from the
     * tracked position, stores and reports it. Example: list centre 540, items centred at 300 and
     * 560 give distances 240 and 20, so the second wins.
     */
    fun detectCurrentDifficulty(
        recyclerView: RecyclerView,
        lm: LinearLayoutManager,
        difficultyModes: List<DifficultyModeItem>,
    ) {
        val recyclerCenterX = (recyclerView.left + recyclerView.right) / 2

        val firstVisible = lm.findFirstVisibleItemPosition()
        val lastVisible = lm.findLastVisibleItemPosition()

        // If no items are visible, don't update anything
        if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION) return

        var nearestIndex = -1
        // Starting at the list width means an item that far from the centre or farther is never
        // picked; if none qualifies, nearestIndex stays -1 and nothing changes.
        var minDistance = recyclerView.width

        for (i in firstVisible..lastVisible) {
            // Positions without a laid-out view are skipped.
            val view = lm.findViewByPosition(i) ?: continue
            val itemCenterX = (view.left + view.right) / 2
            val distance = abs(itemCenterX - recyclerCenterX)

            // The comparison is strict, so on a tie the lower position is kept.
            if (distance < minDistance) {
                minDistance = distance
                nearestIndex = i
            }
        }

        val oldPosition = state.selectedPosition
        if (oldPosition == null || oldPosition != nearestIndex) {
            // Apply only if item found and changed
            if (nearestIndex != -1) {
                state.selectedPosition = nearestIndex

                actions.onDifficultySelected(difficultyModes[nearestIndex].difficulty)
            }
        }
    }

    /** Scrolls the list to [position] with the popup's slow scroller. */
    private fun RecyclerView.smoothScrollToPositionWithSpeedCarry(
        position: Int,
        manager: LinearLayoutManager,
    ) {
        // A new scroller is made for each call, with its target set before it starts.
        manager.startSmoothScroll(SlowSmoothScroller(context).apply { targetPosition = position })
    }

    /** Shows each arrow only where the list goes on that way. */
    private fun updateArrows(
        binding: PopupDifficultySelectorBinding,
        showLeft: Boolean,
        showRight: Boolean,
    ) {
        binding.difficultySelectorPopupImageArrowLeft.visibility = if (showLeft) View.VISIBLE else View.INVISIBLE
        binding.difficultySelectorPopupImageArrowRight.visibility = if (showRight) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Cross-fades to [targetIcon]: the picture not shown takes the icon and fades in while the
     * shown one fades out; the two then swap roles.
     */
    private fun animateDifficultyIcon(
        binding: PopupDifficultySelectorBinding,
        targetIcon: Int,
    ) {
        // The target icon is recorded at once, so a render that arrives during the fade with the
        // same icon starts no second fade.
        state.difficultyIcon = targetIcon
        val first = binding.difficultySelectorPopupImageFirst
        val second = binding.difficultySelectorPopupImageSecond
        // Example: with the first image on top, the second takes the icon and fades in while the
        // first fades out; the flag then points at the second for the next change.
        val (shown, next) = if (state.isFirstImageActive) first to second else second to first
        state.isFirstImageActive = !state.isFirstImageActive
        next.setImageResource(targetIcon)
        shown.animate().alpha(0f).setDuration(ICON_FADE_MS)
        next.animate().alpha(1f).setDuration(ICON_FADE_MS)
    }

    /** Fades the popup in. */
    private fun animateAppearance(binding: PopupDifficultySelectorBinding) {
        binding.root.animate().alpha(1f).setDuration(APPEARANCE_MS)
    }

    class SlowSmoothScroller(
        context: Context,
    ) : LinearSmoothScroller(context) {
        /**
         * 160 / densityDpi milliseconds per pixel makes one inch (densityDpi pixels) take 160 ms
         * at any density; at 480 dpi that is about 0.33 ms per pixel.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = 160f / displayMetrics.densityDpi // Slow
    }

    class SpacingItemDecoration(
        space: Int,
    ) : RecyclerView.ItemDecoration() {
        /**
         * Half the divider goes on each side of inner items, so neighbours are a full divider
         * apart; for example, a 24 px divider gives 12 px per side.
         */
        private val spacing = space / 2

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // Without an adapter no offsets are set.
            val adapter = parent.adapter ?: return
            val itemCount = adapter.itemCount
            // The first item gets only a right gap and the last only a left one, so the ends of
            // the list carry no extra space; a lone item matches the first case.
            when (parent.getChildAdapterPosition(view)) {
                0 -> outRect.right = spacing
                itemCount - 1 -> outRect.left = spacing
                else -> {
                    outRect.right = spacing
                    outRect.left = spacing
                }
            }
        }
    }
}
