/*
 * Shows a popup that carries the tapped preview image to a centered square, pulses it until the
 * view model reports loading, then fades the backdrop to full opacity and asks the view model to
 * hide the popup. On a first creation the image starts at the tapped rectangle's size and offset,
 * and a delayed runnable moves it to centered constraints; callback a on the o subclass then
 * starts the pulse. When saved state exists, the image is placed centered at once and pulses right
 * away. onSaveInstanceState writes the flag that onViewCreated reads to choose between these two
 * paths, and the isLoading observer sets isPrepared, which the pulse listener checks.
 */
package com.garvolor.colorbynumber.ui.gamestart

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import app.core.image.loader.api.ImageLoader2
import app.init.ViewIds
import app.ui.base.BaseFragment
import app.gamestart.popup.GameStartView
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.model.ImageArg
import javax.inject.Inject
import kotlinx.android.parcel.Parcelize
import s.e0.b
import s.e0.c
import s.e0.l
import s.e0.o
import s.e0.p
import s.e0.r

class GameStartPopup : BaseFragment() {

    private val layoutId = R.layout.fragment_popup_game_start
    override fun getLayoutRes(): Int = layoutId
    /**
     * Read lazily from the fragment arguments under key ARGS; requireArguments throws if there are
     * none, and the cast fails if the stored value is not Args. onCreate forces the first read.
     */
    private val argsLazy : Args by lazy {
        requireArguments().get("ARGS") as Args
    }

    override lateinit var viewModel : GameStartView
    @Inject lateinit var imageApi : ImageLoader2
    private lateinit var imageView : ImageView
    /**
     * Remote preview URL copied from the args in onCreate; addImageView loads it only when no
     * local preview path exists.
     */
    private var fallbackUrl : String? = null
    /**
     * Set once isLoading emits true and never reset; the pulse listener reads it to decide when to
     * close.
     */
    private var isPrepared = false
    /**
     * Kept so onDestroyView can cancel the pulse; it stays null until the pulse is first started.
     */
    private var pulseAnimator: ObjectAnimator? = null

    companion object{
        const val ZERO = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fallbackUrl = argsLazy.imageArg.imagePreviewUrl
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The pulse repeats forever, so without this cancel it would keep running and calling back
        // after the view is gone.
        pulseAnimator?.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.onSaveInstanceState(outState)
        // Marks the bundle so a recreated view skips the entry animation and shows the centered
        // image directly.
        outState.putBoolean("STATE_RECONFIGURATION",true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Null only when there is no saved state; any non-null bundle gives true or false here and
        // so takes the else branch below.
        val reconfigured = savedInstanceState?.getBoolean("STATE_RECONFIGURATION")
        viewModel.isLoading.removeObservers(viewLifecycleOwner)
        // Only a true value sets isPrepared; false or null leave it as it was, so the flag stays
        // set once loading has been reported.
        viewModel.isLoading.observe(viewLifecycleOwner, Observer {
            if(it == true){
                isPrepared = true
            }
        })
        val size = resources.getDimensionPixelSize(R.dimen.game_start_popup_size)

        if (reconfigured == null) {
            // Start geometry comes from the tapped rectangle: a rect with left 40, top 200 and
            // size 120 by 120 gives a 120 by 120 image with margins 40 and 200 from the parent's
            // left and top, so it first appears over the tapped spot.
            val rect = argsLazy.imageArg.clickedRect
            // 3. Add a imageview to layout
            addImageView(view as ViewGroup, rect.width(), rect.height())
            // 4. Set Constraints for first shown state
            val constraint1 = view as ConstraintLayout
            view.let {
                val constraintSet = ConstraintSet()
                constraintSet.clone(it)
                constraintSet.connect(
                    imageView.id,
                    ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT,
                    rect.left
                )
                constraintSet.connect(
                    imageView.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP,
                    rect.top
                )
                constraintSet.applyTo(it)
            }
            // 5. Run the animation
            Handler().postDelayed(object :Runnable{
                override fun run() {
                    // Runs 10 ms after the start constraints were applied, so the size and
                    // constraint changes below are made from that first state.
                    val transitions = r()
                    transitions.N(c())
                    transitions.N(b())
                    transitions.Q(AccelerateInterpolator())
                    transitions.P(500)
                    // Pulsing on this path begins from callback a, not at once as in the restored
                    // path.
                    transitions.M(object : o() {
                        override fun a(transition: l) {
                            // Start Pulsing Image animation
                            startPulseAnimation(view)
                        }
                    })
                    // Animate the following layout changes
                    p.a(view as ViewGroup, transitions)
                    // Dims the backdrop to 0.85 alpha in 500 ms; it goes to 1 only when the popup
                    // closes.
                    view.findViewById<View>(ViewIds.gameStartBack).animate()?.apply {
                        alpha(0.85f)
                        duration = 500
                    }

                    // Set the imageView sizes
                    val params = imageView.layoutParams
                    // Both sides take the popup size dimension, giving a square whatever the
                    // aspect of the tapped rect.
                    params.width = size
                    params.height = size
                    imageView.layoutParams = params
                    // Replaces the left and top offsets with zero-margin links to all four parent
                    // edges, which centers the square image.
                    applyFullscreenConstraints(constraint1)
                }
            },10)
        } else {
            val rect = argsLazy.imageArg.clickedRect
            //Adds a Image view
            addImageView(view as ViewGroup, size, size)
            val backView = view.findViewById<View>(ViewIds.gameStartBack)
            backView.setAlpha(0.85f)
            applyFullscreenConstraints(view as ConstraintLayout)
            startPulseAnimation(view)
        }
    }

    private fun addImageView(viewGroup:ViewGroup, width:Int, height:Int){
        imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        val path = argsLazy.imageArg.localPreviewPath
        // A missing local preview path selects the remote fallback URL and passes true to request;
        // otherwise the local path is loaded. The loaded drawable is also handed to
        // viewModel.showImage.
        val hq = path == null
        val img = imageApi.request(hq) .load(if(hq) fallbackUrl else path!!) .applyDefaults()
                .onLoaded { drawable ->
                    viewModel.showImage(drawable)
                }
        img.into(imageView)

        // ConstraintSet addresses views by id, so an id is needed before the connect calls in
        // onViewCreated and applyFullscreenConstraints.
        imageView.id = View.generateViewId()
        imageView.layoutParams = ViewGroup.LayoutParams(width, height)
        viewGroup.addView(imageView)
    }

    private fun startPulseAnimation(c: View) {
        // Counts repeat callbacks; with REVERSE each repeat ends a half cycle, e.g. count 1 at 700
        // ms at scale 1.1 and count 2 at 1400 ms back at 1.0.
        var pulseCount = 0
        // Scales from 1.0 to 1.1 about the pivot set below.
        val scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.1f)
        val scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.1f)
        // Before layout the width and height are 0 and would put the pivot at the top-left corner,
        // so the animator is built only once layout has given real sizes.
        if(!imageView.isLaidOut || imageView.isLayoutRequested){
            imageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener{
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed on the first call so the pivot and animator are set up only once.
                    v!!.removeOnLayoutChangeListener(this)
                    // Pivot at the center, e.g. a 300 px square gets pivot 150, 150, so the image
                    // grows evenly on every side.
                    imageView.pivotX = imageView.width / 2f
                    imageView.pivotY = imageView.height / 2f

                    pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(imageView, scaleXHolder, scaleYHolder).apply {
                        repeatMode = ObjectAnimator.REVERSE
                        repeatCount = ObjectAnimator.INFINITE
                        duration = 700
                        interpolator = AccelerateDecelerateInterpolator()
                        addListener(object : Animator.AnimatorListener{
                            override fun onAnimationRepeat(animation: Animator) {
                                pulseCount++
                                if(pulseCount%2 == 0) {
                                    // Closing is checked only on even counts, every 1400 ms, so
                                    // the image stops at normal size; if loading is reported
                                    // mid-pulse the popup waits for the next full cycle.
                                    if (isPrepared) {
                                        // Stops the pulse first so the image no longer scales
                                        // during the backdrop fade.
                                        animation.cancel()
                                        // In this state we break the loop and
                                        c.findViewById<View>(ViewIds.gameStartBack).animate()?.apply {
                                            setListener(object : AnimatorListenerAdapter() {
                                                override fun onAnimationEnd(animation: Animator) {
                                                    // The popup is hidden only after the backdrop
                                                    // reaches full opacity over 300 ms.
                                                    viewModel.hidePopup()
                                                }
                                            })
                                            alpha(1f)
                                            duration = 300
                                        }?.start()
                                    }
                                }
                            }

                            override fun onAnimationEnd(animation: Animator) {
                            }

                            override fun onAnimationCancel(animation: Animator) {

                            }

                            override fun onAnimationStart(animation: Animator) {
                            }

                        })
                    }
                    pulseAnimator!!.start()
                }

            })
        } else {
            // Already laid out, so the sizes are real and the same pivot and animator setup as in
            // the listener runs at once.
            imageView.pivotX = imageView.width / 2f
            imageView.pivotY = imageView.height / 2f

            pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(imageView, scaleXHolder, scaleYHolder).apply {
                repeatMode = ObjectAnimator.REVERSE
                repeatCount = ObjectAnimator.INFINITE
                duration = 700
                interpolator = AccelerateDecelerateInterpolator()
                addListener(object : Animator.AnimatorListener{
                    override fun onAnimationRepeat(animation: Animator) {
                        pulseCount++
                        if(pulseCount%2 == 0) {
                        if (isPrepared) {
                            animation.cancel()
                            // In this state we break the loop and
                            c.findViewById<View>(ViewIds.gameStartBack)
                                .animate()?.apply {
                                setListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        viewModel.hidePopup()
                                    }
                                })
                                alpha(1f)
                                duration = 300
                            }?.start()
                        }
                        }

                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationStart(animation: Animator) {
                    }

                })
            }
            pulseAnimator!!.start()
        }

    }

    private fun applyFullscreenConstraints(constraintLayout: ConstraintLayout?) {
        // A null layout is ignored and nothing is changed.
        constraintLayout ?: return

        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)

        // Image bleibt zentriert
        constraintSet.connect(imageView.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT,0)
        constraintSet.connect(imageView.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT,0)
        constraintSet.connect(imageView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,0)
        constraintSet.connect(imageView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,0)

        constraintSet.applyTo(constraintLayout)

    }

    override fun onDestroyCleanup() {
    }

    /**
     * Parcelable so it can be stored in the arguments bundle under the ARGS key that argsLazy
     * reads.
     */
    @Parcelize
    data class Args(val imageArg: ImageArg,
                    val gameSceneRestored : Boolean,
                    val showInterstitialAd : Boolean, val isRewardAdShown : Boolean) : Parcelable

}
