/*
 * Shows the end of a game: the finished picture fades in and the play time is displayed, with
 * close, share, save and more-pictures buttons. Its own DI scope gets coroutine dependencies, the
 * view model and the screen bindings, and fields are injected only after these are installed. In
 * onViewCreated the view observes the view model's LiveData for the bitmap, timer text, button
 * enablement and whether to show the more-pictures button. Clicks go either to the view model
 * (share, save) or to the interactor actions (close, back, more pictures, animation end).
 * getInstance packs the game's details into arguments for the screen to read.
 */
package com.garvolor.colorbynumber.ui.gameend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.garvolor.colorbynumber.domain.interactor.gameend.IGameEndFragmentActions
import com.garvolor.colorbynumber.domain.interactor.gameend.IGameEndFragmentInteractorDi
import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.Difficulty
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.IImageItem
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.recommendation.Recommendations
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.core.BaseFragment
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.api.AsyncLayoutInflaterApi.IAsyncLayoutInflater
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.view_model.installViewModel
import com.garvolor.common.mvvm.base.view_model.toBundle
import com.garvolor.common.time.PlayTime
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import javax.inject.Inject
import toothpick.Scope

/**
 * End-of-game screen showing the finished picture fading in and the play time, with its share and
 * save buttons, back, and the remote config's button (to the gallery or back).
 */
class GameEndFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: IGameEndFragmentViewModel

    @Inject
    lateinit var imageLoader: IImageLoader

    @Inject
    lateinit var actions: IGameEndFragmentActions

    @Inject
    lateinit var asyncLayoutInflater: IAsyncLayoutInflater

    /**
     * Identifies this screen's node among the game-start flow's nodes.
     */
    override val nodeName: NodeName = GameStartNode.GAME_END

    /**
     * The screen's view model and interactor are bound in its own scope, then fields are injected.
     */
    override fun onScopeCreated(scope: Scope) {
        // The scope's name string is shared by the coroutine dependencies and the screen bindings,
        // so both resolve against the same named scope.
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(owner = this)
        scope.installModules(
            ViewModelFactoryModule(),
            ScreenBindingsModule(this, scope, scope.name.toString(), IGameEndFragmentViewModel::class.java, IGameEndFragmentInteractorDi::class.java),
        )
        // Runs last because the injected fields resolve from the modules installed above.
        scope.inject(this)
    }

    override fun onCreateInternal(savedInstanceState: Bundle?) {}

    override fun onDestroyInternal() {}

    /**
     * The view is not attached here, since the fragment manager attaches the returned view to the
     * container.
     */
    override fun onCreateViewInternal(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_game_end, container, false)

    override fun onDestroyViewInternal() {}

    /**
     * System back and the close button both end in the same action.
     */
    override fun onBackPressed() {
        actions.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val image = view.findViewById<ImageView>(R.id.game_end_image)
        // The finished picture fades in; the end animation is done once it is shown.
        viewModel.imageToDisplay.observe(viewLifecycleOwner) { bitmap ->
            if (bitmap == null) return@observe
            image.setImageBitmap(bitmap)
            // Each non-null bitmap starts a DURATION-ms fade to full opacity, and onAnimationDone
            // is called once that fade ends.
            image.animate().alpha(1f).setDuration(DURATION).withEndAction { actions.onAnimationDone() }
        }
        // The timer text is shown exactly as the view model formats it.
        viewModel.timer.observe(viewLifecycleOwner) { view.findViewById<TextView>(R.id.game_end_timer).text = it }

        // The four buttons are collected once so that they can be enabled or disabled together.
        val buttons = listOf(R.id.game_end_close, R.id.game_end_share, R.id.game_end_save, R.id.game_end_more_pictures)
            .map { view.findViewById<View>(it) }
        // The buttons take input only once the screen does.
        viewModel.interactionsEnabled.observe(viewLifecycleOwner) { enabled -> buttons.forEach { it.isEnabled = enabled } }
        // Any emission reveals the button and its value is ignored. Nothing here hides the button
        // again.
        viewModel.gameEndButtonShown.observe(viewLifecycleOwner) {
            view.findViewById<View>(R.id.game_end_more_pictures).visibility = View.VISIBLE
        }

        view.findViewById<View>(R.id.game_end_close).setOnClickListener { actions.onBackPressed() }
        view.findViewById<View>(R.id.game_end_share).setOnClickListener { viewModel.onShare() }
        view.findViewById<View>(R.id.game_end_save).setOnClickListener { viewModel.onSave() }
        view.findViewById<View>(R.id.game_end_more_pictures).setOnClickListener { actions.onMorePicturesClicked() }
    }

    companion object {
        /**
         * Length of the picture's fade-in, in milliseconds.
         */
        internal const val DURATION = 600L

        /** The game end of a finished picture, with the game's details in its arguments. */
        fun getInstance(
            imageItem: IImageItem,
            tabsSource: TabsSource,
            gameSource: GameSource,
            difficulty: Int,
            gameEndRewardBucketCount: Int,
            shouldShowRateUs: Boolean,
            gameEndAnimation: Boolean,
            playTime: PlayTime,
            unlimitedBucketsEnabled: Boolean,
            unlimitedHintsEnabled: Boolean,
            svgDifficulty: SvgDifficulty,
            recommendations: Recommendations,
        ): GameEndFragment = GameEndFragment().apply {
            // Plain ints for difficulty and reward bucket count are wrapped in their domain types
            // before the whole set is turned into the argument Bundle.
            arguments = GameEndFragmentArgs(
                imageItem, tabsSource, gameSource, Difficulty(difficulty), BucketsCount(gameEndRewardBucketCount),
                shouldShowRateUs, gameEndAnimation, playTime, unlimitedBucketsEnabled, unlimitedHintsEnabled,
                svgDifficulty, recommendations,
            ).toBundle()
        }
    }
}
