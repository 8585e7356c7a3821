package com.garvolor.colorbynumber.ui.game_pause_popup

import android.animation.Animator
import android.view.View
import androidx.lifecycle.lifecycleScope
import c70.ImagePreviewBinding
import com.moloco.sdk.internal.publisher.nativead.ui.d_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.m_2
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.oilpainting.R
import da0.roundCorners
import app.ui.setVisible
import da0.show
import e60.GameLayoutInflatedLambda
import f80.ViewStateObserver
import f90.bindClickListener
import f90.setScaledClickListener
import h70.CloseMenuClickListener
import h70.ImageLongClickListener
import h70.PausePopupCheckedListener
import h70.PausePopupClickLambda
import h70.PausePopupSupport
import h70.PausePopupViewModel
import h70.ShowContentJob
import javax.inject.Inject
import kotlinx.coroutines.launch
import m30.PausePopupBinding
import m30.RecommendationImageBinding
import com.garvolor.colorbynumber.ui.core.GameStartNode
import o40.PausePopupActions
import o40.RecommendedImage
import p80.BaseFragment
import toothpick.Scope
import ua0.ContentState
import y50.dpToPx
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader

/**
 * Pause popup for the current game. Toothpick injects the fields through injectMembers, and
 * installViewModel sets up the view model.
 */
class GamePausePopupFragment : BaseFragment() {

    companion object {

        /**
         * The state goes into the arguments bundle, not constructor fields. Android restores
         * arguments when it recreates a fragment, but it calls only the no-argument constructor.
         */
        fun getInstance(
            gameInfo: CurrentGameInfo,
            isPopupShownAutomatically: Boolean,
            tabsSource: TabsSource,
            gameSource: GameSource
        ): GamePausePopupFragment {
            return GamePausePopupFragment().apply {
                arguments = PausePopupSupport.toBundle(
                    GamePausePopupFragmentState(
                        gameInfo,
                        isPopupShownAutomatically,
                        tabsSource,
                        gameSource
                    )
                )
            }
        }
    }

    @Inject
    lateinit var actions: PausePopupActions

    @Inject
    lateinit var imageLoader: IImageLoader

    @Inject
    lateinit var viewModel: PausePopupViewModel

    override val layoutId: Int = R.layout.fragment_game_pause_popup

    override val nodeName = GameStartNode.GAME_PAUSE_POPUP

    private var viewState = ViewState()

    override fun injectMembers(scope: Scope) {
        scope.inject(this)
    }

    override fun installViewModel(scope: Scope) {
        PausePopupSupport.installViewModel(scope, this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        actions.onBackPressed()
    }

    override fun onDestroyViewInternal() {
        super.onDestroyViewInternal()
        // Replace the state rather than keep it. This way a recreated view starts with isUiReady
        // and longTapModeEnabled false, not with the old view's values.
        viewState = ViewState()
    }

    override fun onContentViewCreated(rootView: View, view: View, isRestored: Boolean) {
        val binding = PausePopupBinding.bind(view)
        // The root starts fully transparent on every view creation, including a restore.
        rootView.alpha = 0F

        with(binding) {
            // Radii are in dp and converted for this context's density. For example, 2 dp becomes
            // 6 px at a density of 3.
            imagePreview.roundCorners(dpToPx(view.context, 2f))

            with(recommendations) {
                recommendationImageLeft.root.roundCorners(dpToPx(view.context, 8f))
                // The inner cell gets 6 dp, a little less than the 8 dp of the card around it.
                getImagePreviewMerged(recommendationImageLeft).cellView.roundCorners(dpToPx(view.context, 6f))
                recommendationImageRight.root.roundCorners(dpToPx(view.context, 8f))
                getImagePreviewMerged(recommendationImageRight).cellView.roundCorners(dpToPx(view.context, 6f))
            }

            // One listener class serves all three checkboxes. The index is the only thing that
            // tells them apart, so each checkbox needs its own value.
            checkboxSoundEffects.setOnCheckedChangeListener(PausePopupCheckedListener(this@GamePausePopupFragment, 0))
            checkboxVibration.setOnCheckedChangeListener(PausePopupCheckedListener(this@GamePausePopupFragment, 1))
            checkboxLongTapMode.setOnCheckedChangeListener(PausePopupCheckedListener(this@GamePausePopupFragment, 2))

            // The same scheme applies here: index 0 is for close and 1 is for choosing another
            // picture.
            close.setScaledClickListener(onClick = PausePopupClickLambda(this@GamePausePopupFragment, 0))
            chooseAnotherPicture.setScaledClickListener(onClick = PausePopupClickLambda(this@GamePausePopupFragment, 1))

            viewModel.onImageLongTapMenuInactive.observeSafe(
                "onImageLongTapMenuInactive",
                GameLayoutInflatedLambda(17, this@GamePausePopupFragment, binding)
            )

            viewModel.viewState.observeSyncAndSafeDistinct(
                "viewState",
                ViewStateObserver(this@GamePausePopupFragment, binding, view, rootView, isRestored)
            )
        }
    }

    /**
     * Fills one recommendation card from image. The cell's click listener wraps onClick only when
     * favorite mode is on.
     */
    internal fun bind(binding: RecommendationImageBinding, image: RecommendedImage, onClick: () -> Unit) {
        val imageCell = binding.imageCell
        imageCell.root.elevation = 0F

        // The event icon is loaded only when the image has an icon path and this cell layout has
        // an eventIcon view.
        if (image.eventIconPath != null) {
            val eventIcon = getImagePreviewMerged(binding).eventIcon
            if (eventIcon != null) {
                imageLoader.builder(true, GameLayoutInflatedLambda(18, image, eventIcon))
            }
        }

        // FREE adds no badge. PREMIUM and REWARDED both show the same badge view, each with its
        // own drawable.
        when (image.imageMode) {
            ImageMode.FREE -> Unit
            ImageMode.PREMIUM -> {
                getImagePreviewMerged(binding).additionalImage?.show()
                getImagePreviewMerged(binding).additionalImage?.setImageResource(R.drawable.gs_badge_prem)
            }
            ImageMode.REWARDED -> {
                getImagePreviewMerged(binding).additionalImage?.show()
                getImagePreviewMerged(binding).additionalImage?.setImageResource(R.drawable.gs_badge_rewarded)
            }
        }

        // A non-null calendarDay shows the top-left badge with the number as text. For example,
        // day 7 displays "7".
        if (image.calendarDay != null) {
            getImagePreviewMerged(binding).topLeftBadge?.show()
            getImagePreviewMerged(binding).topLeftBadgeText?.show()
            getImagePreviewMerged(binding).topLeftBadgeText?.text = image.calendarDay.toString()
        }

        // With favorite mode on, the long press, the favorite button and the menu buttons are
        // wired, and the icon and button image follow isFavorite. With it off, the icon is hidden
        // and the long-press and favorite-button listeners are cleared, so no listener from an
        // earlier bind remains.
        if (image.isFavoriteModeEnabled) {
            getImagePreviewMerged(binding).cellView.setOnLongClickListener(ImageLongClickListener(this, binding, image, 0))
            getImagePreviewMerged(binding).favoriteButton?.bindClickListener(
                image.isFavorite,
                imageCell.root,
                viewLifecycleOwner,
                getImagePreviewMerged(binding).favoriteButton,
                getImagePreviewMerged(binding).favoriteIcon,
                getImagePreviewMerged(binding).favoriteButtonAnim,
                getImagePreviewMerged(binding).menuCover,
                getImagePreviewMerged(binding).closeButton,
                getImagePreviewMerged(binding).restartButton,
                getImagePreviewMerged(binding).deleteButton,
                getImagePreviewMerged(binding).restartText,
                getImagePreviewMerged(binding).deleteText,
                getImagePreviewMerged(binding).favoriteText,
                m_2(21),
                m_2(21),
                m_2(21),
                m_2(21)
            )
            getImagePreviewMerged(binding).cellView.setOnClickListener(d_2(onClick, 1))
            getImagePreviewMerged(binding).closeButton?.setOnClickListener(CloseMenuClickListener(this, binding, 1))
            getImagePreviewMerged(binding).favoriteIcon?.setVisible(image.isFavorite)
            getImagePreviewMerged(binding).favoriteButton?.setImageResource(
                if (image.isFavorite) R.drawable.like_btn_active else R.drawable.like_btn
            )
        } else {
            getImagePreviewMerged(binding).favoriteIcon?.setVisible(false)
            getImagePreviewMerged(binding).cellView.setOnLongClickListener(null)
            getImagePreviewMerged(binding).favoriteButton?.setOnClickListener(null)
        }

        if (image.isFavoriteModeEnabled) {
            getImagePreviewMerged(binding).cellView.setOnLongClickListener(ImageLongClickListener(this, binding, image, 1))
            getImagePreviewMerged(binding).favoriteButton?.bindClickListener(
                image.isFavorite,
                imageCell.root,
                viewLifecycleOwner,
                getImagePreviewMerged(binding).favoriteButton,
                getImagePreviewMerged(binding).favoriteIcon,
                getImagePreviewMerged(binding).favoriteButtonAnim,
                getImagePreviewMerged(binding).menuCover,
                getImagePreviewMerged(binding).closeButton,
                getImagePreviewMerged(binding).restartButton,
                getImagePreviewMerged(binding).deleteButton,
                getImagePreviewMerged(binding).restartText,
                getImagePreviewMerged(binding).deleteText,
                getImagePreviewMerged(binding).favoriteText,
                m_2(21),
                m_2(21),
                m_2(21),
                m_2(21)
            )
            getImagePreviewMerged(binding).cellView.setOnClickListener(d_2(onClick, 2))
            getImagePreviewMerged(binding).closeButton?.setOnClickListener(CloseMenuClickListener(this, binding, 0))
            getImagePreviewMerged(binding).favoriteIcon?.setVisible(image.isFavorite)
            getImagePreviewMerged(binding).favoriteButton?.setImageResource(
                if (image.isFavorite) R.drawable.like_btn_active else R.drawable.like_btn
            )
        } else {
            getImagePreviewMerged(binding).favoriteIcon?.setVisible(false)
            getImagePreviewMerged(binding).cellView.setOnLongClickListener(null)
            getImagePreviewMerged(binding).favoriteButton?.setOnClickListener(null)
        }
    }

    /**
     * Every view lookup in bind goes through here, always via bindOnce on the cell root.
     */
    internal fun getImagePreviewMerged(binding: RecommendationImageBinding): ImagePreviewBinding {
        return ImagePreviewBinding.bindOnce(binding.imageCell.root)
    }

    internal fun showContent(view: View, binding: PausePopupBinding, state: ContentState, animator: Animator) {
        // The job runs in the view lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = ShowContentJob(state, binding, view, animator, null))
    }

    /**
     * Flags for the current view only. Both default to false, and onDestroyViewInternal replaces
     * the whole object.
     */
    data class ViewState(
        var isUiReady: Boolean = false,
        var longTapModeEnabled: Boolean = false,
    )
}
