package com.garvolor.colorbynumber.ui.gameend

import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import app.ui.fadeIn
import app.ui.setVisible
import app.init.ViewIds
import app.info.model.Screen
import app.core.game.data.content.Content
import app.gameend.interactor.IdProvider
import app.ui.base.BaseFragment
import app.core.game.ui.clickDebouncer
import app.gallery.cell.ImageItemDelegate
import app.core.game.ui.gameend.GameEndViewModel
import app.core.imaging.loader.api.ImageLoader
import com.garvolor.colorbynumber.oilpainting.R
import javax.inject.Inject
import kotlinx.android.parcel.Parcelize
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * End-of-game screen showing the finished picture, a share button and up to two next-picture
 * suggestions.
 */
class GameEndFragment : BaseFragment(), BaseFragment.ScreenLifecycleListener {

    override val layoutRes: Int = R.layout.fragment_game_end

    @Inject
    override lateinit var viewModel: GameEndViewModel

    @Inject
    lateinit var imageLoader: ImageLoader

    private var firstSuggestionHolder: ImageItemDelegate? = null
    private var secondSuggestionHolder: ImageItemDelegate? = null

    override val source: Screen
        get() = Screen.GAME_END

    override fun onScreenAttached() {
        viewModel.onScreenClosed()
    }

    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.title.apply {
            // Dropping old observers first keeps a recreated view from receiving each title twice.
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner, Observer { title ->
                if (title != null) {
                    requireView().findViewById<Toolbar>(ViewIds.toolbar).title = title
                }
            })
        }

        requireView().findViewById<TextView>(ViewIds.shareText).text =
            getString(R.string.game_end_button_share_fb_title)

        requireView().findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener {
            viewModel.onBackPressed()
        }

        requireView().findViewById<Toolbar>(ViewIds.toolbar).apply {
            // The icon is tinted in place; with no navigation icon it stays null.
            navigationIcon = navigationIcon?.apply {
                setColorFilter(ContextCompat.getColor(view.context, R.color.galleryTextColor), PorterDuff.Mode.SRC_IN)
            }
        }

        requireView().findViewById<AppCompatImageButton>(ViewIds.facebookShareButton).setOnClickListener {
            clickDebouncer {
                viewModel.shareFacebook()
            }
        }

        // Images without a path are skipped, so the preview keeps whatever it last showed.
        lifecycleScope.launch {
            viewModel.createdImage.asFlow().collect {
                val path = it.path
                path?.let {
                        requireView().findViewById<ImageView>(ViewIds.preview).let { view ->
                            imageLoader
                                .request(false)
                                .url(path)
                                .useCache(true)
                                .fitCenter()
                                .animate(false)
                                .into(view)
                        }
                }
            }
        }

        requireView().findViewById<AppCompatImageButton>(ViewIds.facebookShareButton).apply { fadeIn(600L) }

        requireView().findViewById<TextView>(ViewIds.shareText).apply { fadeIn(600L) }

        // Creation time of the view; compared below with DURATION to decide whether suggestions
        // animate in.
        val timeStamp = System.currentTimeMillis()

        viewModel.recommendation.apply {
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner, Observer { recommendation ->
            recommendation?.apply {
                // With neither suggestion there is nothing to show, so the whole block is hidden
                // and no slot is bound.
                if (firstSuggestion == null && secondSuggestion == null) {
                    requireView().findViewById<ConstraintLayout>(ViewIds.recommendContainer).visibility = View.GONE
                } else {
                    firstSuggestion.let { first ->
                        when (first) {
                            is GameEndViewModel.Suggestion.ImageSuggestion -> {
                                // The holder is built once per fragment and reused for later
                                // updates; building it empties the container.
                                val holder = firstSuggestionHolder ?: run {
                                    requireView().findViewById<FrameLayout>(ViewIds.firstContainer).createSuggestionHolder()
                                        .also { firstSuggestionHolder = it }
                                }
                                bindSuggestion(
                                    holder,
                                    requireView().findViewById(ViewIds.firstLabel),
                                    first,
                                    requireView().findViewById(ViewIds.tvFirstButtonText)
                                )
                                // Image suggestions draw through the holder, so the static preview
                                // image is hidden.
                                requireView().findViewById<AppCompatImageView>(ViewIds.firstImage).setVisible(false)
                            }
                            is GameEndViewModel.Suggestion.InfoSuggestion -> {
                                bindPreviewSuggestion(
                                    requireView().findViewById(ViewIds.firstImage),
                                    requireView().findViewById(ViewIds.firstLabel),
                                    first,
                                    requireView().findViewById(ViewIds.tvFirstButtonText)
                                )
                            }
                            // An empty slot collapses its placeholder so the other suggestion
                            // takes the space.
                            null -> {
                                requireView().findViewById<Space>(ViewIds.firstImagePlace).visibility = View.GONE
                            }
                        }
                    }
                    secondSuggestion.let { second ->
                        when (second) {
                            is GameEndViewModel.Suggestion.ImageSuggestion -> {
                                val holder = secondSuggestionHolder ?: requireView().findViewById<FrameLayout>(ViewIds.secondContainer).createSuggestionHolder()
                                    .also { secondSuggestionHolder = it }
                                bindSuggestion(
                                    holder,
                                    requireView().findViewById(ViewIds.secondLabel),
                                    second,
                                    requireView().findViewById(ViewIds.tvSecondButtonText)
                                )
                                requireView().findViewById<AppCompatImageView>(ViewIds.secondImage).setVisible(false)

                            }
                            is GameEndViewModel.Suggestion.InfoSuggestion -> {
                                bindPreviewSuggestion(
                                    requireView().findViewById(ViewIds.secondImage),
                                    requireView().findViewById(ViewIds.secondLabel),
                                    second,
                                    requireView().findViewById(ViewIds.tvSecondButtonText)
                                )
                            }
                            null -> {
                                requireView().findViewById<Space>(ViewIds.secondImagePlace).visibility = View.GONE
                            }
                        }
                    }

                    // Animate the container in only when the data arrives after the initial fade-in
                    if (timeStamp < System.currentTimeMillis() - DURATION) {
                        TransitionManager.beginDelayedTransition(
                            requireView().findViewById<ConstraintLayout>(ViewIds.container),
                            null
                        )

                        // Applying the change through a cloned ConstraintSet lets the pending
                        // transition animate the visibility change.
                        androidx.constraintlayout.widget.ConstraintSet().apply {
                            clone(requireView().findViewById<ConstraintLayout>(ViewIds.container))
                            getConstraint(R.id.recommendContainer).propertySet.visibility = View.VISIBLE
                        }.applyTo(requireView().findViewById(ViewIds.container))
                    } else {
                        requireView().findViewById<ConstraintLayout>(ViewIds.recommendContainer).visibility = View.VISIBLE
                    }
                }
            }
            })
        }
    }

    private fun bindSuggestion(
        holder: ImageItemDelegate,
        label: TextView,
        suggestion: GameEndViewModel.Suggestion.ImageSuggestion,
        button: TextView
    ) {
        holder.rebind(suggestion.image, listOf(Unit))
        label.text = when (suggestion) {
            is GameEndViewModel.Suggestion.ImageSuggestion.RecommendedSuggestion -> {
                context?.getString(R.string.game_end_next_recommended)
            }
            is GameEndViewModel.Suggestion.ImageSuggestion.PopularSuggestion -> {
                context?.getString(R.string.game_end_next_popular)
            }
        }
        button.text = context?.getString(R.string.game_end_next_button_title)

    }

    private fun bindPreviewSuggestion(
        image: ImageView,
        label: TextView,
        suggestion: GameEndViewModel.Suggestion.InfoSuggestion,
        button: TextView
    ) {
        image.setVisible(true)

        val data = suggestion.content

        val url = data.image
        // A remote image is used when the content has a URL; otherwise a bundled drawable is
        // picked by content type.
        if (url != null) {
            imageLoader.request()
                .url(url)
                .into(image)
        } else {
            when (data.type) {
                Content.Type.MESSENGER -> image.setImageResource(R.drawable.is_messenger_square)
                Content.Type.INSTAGRAM -> image.setImageResource(R.drawable.is_instagram_square)
                Content.Type.FACEBOOK -> image.setImageResource(R.drawable.is_facebook_square)
                Content.Type.NEWS -> image.setImageResource(R.drawable.is_news_square)
                Content.Type.PREMIUM -> image.setImageResource(R.drawable.is_prem_square)
                Content.Type.EMPTY -> image.setImageResource(R.drawable.gs_pic_empty)
            }
        }

        image.contentDescription = data.text
        label.text = data.title
        image.setOnClickListener {
            viewModel.onSuggestionClicked(suggestion)
        }
        button.text = data.buttonText

    }

    private fun FrameLayout.createSuggestionHolder(): ImageItemDelegate {
        // Clearing first leaves the holder's view as the container's only child.
        removeAllViews()
        return ImageItemDelegate(
            this,
            imageLoader,
            null
        ) { img -> this@GameEndFragment.clickDebouncer { viewModel.onImageSelected(img) } }
    }

    companion object {
        internal const val DURATION = 600L
        const val DEFAULT_STATE = 0
    }

    @Parcelize
    data class Args(
        override val timestamp: Long,
    ) : Parcelable, IdProvider
}
