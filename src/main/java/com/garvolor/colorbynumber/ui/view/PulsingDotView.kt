/*
 * Frame layout that inflates a dot layout, reads its drawables, scale, speed, label and size from
 * XML attributes, and runs a pulse animation on demand. showPulsingDot launches animatePulse in
 * the given owner's lifecycle coroutine scope and keeps the Job. A non-null job means the pulse is
 * running, and each later call compares its request against that field.
 */
package com.garvolor.colorbynumber.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.garvolor.colorbynumber.oilpainting.R
import databinding.PulsingDotBinding
import extensions.hide
import extensions.show
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A view that displays a pulsing dot.
 */
internal class PulsingDotView @JvmOverloads constructor(
  context: Context,
  attrSet: AttributeSet? = null,
  defStyleAttr: Int = defaultValue,
) : FrameLayout(context, attrSet, defStyleAttr) {

  companion object {
    private const val defaultValue = 0
  }

  /**
   * Lazy, so the layout is inflated into this view on first access; the init block and
   * showPulsingDot touch it only to force that.
   */
  val viewBinding: PulsingDotBinding by lazy { PulsingDotBinding.inflate(LayoutInflater.from(context), this) }

  private val dotResId: Int?
  private val haloResId: Int?
  private val ringResId: Int?
  private val dotSize: Float
  private val pulseScale: Float
  private val pulseSpeed: Float
  private val label: String?

  private var job: Job? = null

  init {
    // Lets child views draw outside this layout's bounds.
    clipChildren = false

    val attrs = context.obtainStyledAttributes(attrSet, R.styleable.PulsingDotView)

    // hasValue tells an absent attribute from one set to 0, so a missing drawable becomes null
    // rather than resource id 0.
    val safeDotResId = if (attrs.hasValue(R.styleable.PulsingDotView_dotDrawable)) {
      attrs.getResourceId(R.styleable.PulsingDotView_dotDrawable, defaultValue)
    } else {
      null
    }
    dotResId = safeDotResId

    val safeRingResId = if (attrs.hasValue(R.styleable.PulsingDotView_ringDrawable)) {
      attrs.getResourceId(R.styleable.PulsingDotView_ringDrawable, defaultValue)
    } else {
      null
    }
    ringResId = safeRingResId

    val safeHaloResId = if (attrs.hasValue(R.styleable.PulsingDotView_haloDrawable)) {
      attrs.getResourceId(R.styleable.PulsingDotView_haloDrawable, defaultValue)
    } else {
      null
    }
    haloResId = safeHaloResId

    // When the attributes are not set, scale and speed default to 3 and the dot size to 0.
    pulseScale = attrs.getFloat(R.styleable.PulsingDotView_dotScale, 3f)
    pulseSpeed = attrs.getFloat(R.styleable.PulsingDotView_dotSpeed, 3f)

    label = attrs.getString(R.styleable.PulsingDotView_label)
    dotSize = attrs.getDimension(R.styleable.PulsingDotView_dotSize, 0f)

    attrs.recycle()

    if (isInEditMode) {
      // Makes sure the view is initialized.
      viewBinding.labelView
    }
  }

  /**
   * @param viewLifecycleOwner the lifecycle owner in which the pulsing dot should be running.
   * @param showPulsingDot if the pulsing dot should be running.
   */
  fun showPulsingDot(
    viewLifecycleOwner: LifecycleOwner,
    showPulsingDot: Boolean,
    startAnimationDelay: Long? = null,
    animationRepetitionDelay: Long? = null,
  ) {
    // Acts only when the request differs from the current state, so a repeated true does not start
    // a second pulse and a repeated false does nothing.
    if (showPulsingDot != (job != null)) {
      if (showPulsingDot) {
        viewBinding.labelView
        show()
        job = viewLifecycleOwner.lifecycleScope.launch {
          animatePulse(
            startDelay = startAnimationDelay,
            pulsingDotView = this@PulsingDotView,
            owner = viewLifecycleOwner,
            repetitionDelay = animationRepetitionDelay,
          )
        }
        val launchedJob = job
        // The identity check keeps a finished earlier job from clearing a newer one. A non-null
        // cause, which includes cancellation, hides the view; a normal finish only clears the
        // field and leaves the view visible.
        job?.invokeOnCompletion { exception ->
          if (job === launchedJob) {
            if (exception != null) {
              hide()
            }
            job = null
          }
        }
      } else {
        // The field is cleared right after cancel, so the old job's completion handler fails its
        // identity check and changes nothing.
        hide()
        job?.cancel()
        job = null
      }
    }
  }
}
