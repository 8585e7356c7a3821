/*
 * Switch built from inflated thumb and track images, hidden until a checked state is first set. A
 * click flips the state through setChecked and then notifies the listener. setChecked stores the
 * state and calls updateThumbPosition, which swaps both images and slides the thumb; when widths
 * are not yet known, it waits for layout first.
 */
package com.garvolor.colorbynumber.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garvolor.colorbynumber.oilpainting.R
import extensions.hide
import extensions.show

/**
 * A switch made of a thumb image that slides over a track image.
 */
internal class SwitchView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private val trackView: ImageView
  private val thumbView: ImageView

  private var checked: Boolean = false
  private var checkedChangeListener: ((Boolean) -> Unit)? = null

  init {
    val rootView = View.inflate(context, R.layout.view_switch, this)
    thumbView = rootView.findViewById(R.id.thumb)
    trackView = rootView.findViewById(R.id.track)

    hide()
    setOnClickListener {
      val value = !checked
      setChecked(value)
      // The listener fires only on clicks, not when setChecked is called from code.
      checkedChangeListener?.invoke(value)
    }
  }

  fun updateThumbPosition(animate: Boolean) {
    val targetTranslationX: Float

    if (checked) {
      thumbView.setImageResource(R.drawable.switch_thumb_track_on)
      trackView.setImageResource(R.drawable.switch_track_on)
      // The thumb ends flush with the track's right edge: a 120 px track and a 60 px thumb give
      // 60.
      targetTranslationX = (trackView.width - thumbView.width).toFloat()
    } else {
      thumbView.setImageResource(R.drawable.switch_thumb_track_off)
      trackView.setImageResource(R.drawable.switch_track_off)
      targetTranslationX = 0f
    }

    if (animate) {
      thumbView.clearAnimation()
      thumbView.animate()
        .translationX(targetTranslationX)
        .setDuration(200)
        .start()
    } else {
      thumbView.translationX = targetTranslationX
    }
  }

  /**
   * Sets the checked state of the switch view.
   */
  fun setChecked(checked: Boolean) {
    show()

    // An unchanged value returns early, so a first call with false only makes the view visible and
    // leaves the images as inflated.
    if (checked == this.checked) {
      return
    }

    this.checked = checked

    // The thumb offset needs measured widths, so the update waits for the next layout if none has
    // happened or one is pending. This path never animates.
    if (isLaidOut && !isLayoutRequested) {
      updateThumbPosition(false)
    } else {
      // Layout hasn't done yet. Wait for it to update (avoid animation wrong offsets).
      addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
          v: View,
          left: Int, top: Int, right: Int, bottom: Int,
          oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
        ) {
          // Removed on its first call, so the update runs only once.
          v.removeOnLayoutChangeListener(this)
          updateThumbPosition(false)
        }
      })
    }
  }

  /**
   * Sets the listener that is notified when the checked state of the switch view changes.
   */
  fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
    checkedChangeListener = listener
  }
}
