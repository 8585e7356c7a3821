/*
 * Turns a long press on a gallery cell into a debounced call to the holder's listener, followed by
 * one of two animations chosen by the item's progress flags. The listener is told first, then the
 * views animate. The overlay path fades in the substrate, the buttons and their labels through
 * animateAlpha and fadeView. The other path runs a TranslateAnimation on the cell item, sized from
 * a dimension resource.
 */
package app.gallery.cell

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.init.ViewIds
import app.screens.AnimationRepeatListener
import app.screens.debounce
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem

/**
 * Long press on a cell: the listener hears that the long-tap mode is on. Started or finished images
 * reveal the restart and delete overlay; all others get a short horizontal shake.
 */
internal class CellLongClickListener(
    private val binder: ImageItemViewHolder2,
    private val item: ImageItem
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        // The listener call and both animation paths all sit inside the same debounce block, so
        // they run or are skipped together.
        binder.listener.debounce { listener ->
            listener.onLongTapModeEnabled(item)
            // Both flags are nullable, and null counts as false, so only an explicit true opens
            // the overlay.
            if (item.inProgress == true || item.isCompleted == true) {
                // with(binder) makes the holder the receiver inside this block, which the
                // animateAlpha and fadeView calls run within.
                with(binder) {
                    binder
                        .rootView
                        .findViewById<View>(ViewIds.cellViewSubstrate)
                        .animateAlpha(targetAlpha = 0.95f)

                    // The additional image is faded rather than raised to full alpha, while the
                    // substrate stops at 0.95 instead of fully opaque.
                    binder
                        .rootView
                        .findViewById<AppCompatImageView>(ViewIds.additionalImage)
                        .fadeView()

                    binder
                        .rootView
                        .findViewById<ImageButton>(ViewIds.closeButton)
                        .animateAlpha(targetAlpha = 1f)

                    binder
                        .rootView
                        .findViewById<ImageButton>(ViewIds.restartButton)
                        .animateAlpha(targetAlpha = 1f)

                    binder
                        .rootView
                        .findViewById<ImageButton>(ViewIds.deleteButton)
                        .animateAlpha(targetAlpha = 1f)

                    binder
                        .rootView
                        .findViewById<TextView>(ViewIds.restartText)
                        .animateAlpha(targetAlpha = 1f)

                    binder
                        .rootView
                        .findViewById<TextView>(ViewIds.deleteText)
                        .animateAlpha(targetAlpha = 1f)

                    // The event icon uses a nullable lookup and is set at once, without animation,
                    // to visible at 0.15 alpha. A layout without this view is simply skipped.
                    binder
                        .rootView
                        .findViewById<ImageView>(ViewIds.eventIcon)
                        ?.let {
                            it.visibility = View.VISIBLE
                            it.alpha = 0.15f
                        }
                }
            } else {
                // Shake amplitude in pixels, taken from animateBordersSize. The cell moves from
                // -maxOffset to +maxOffset on X, so a 4 px dimension gives an 8 px swing.
                val maxOffset = binder
                    .rootView
                    .findViewById<ConstraintLayout>(ViewIds.cellItem)
                    .context
                    .resources
                    .getDimensionPixelSize(R.dimen.animateBordersSize)
                    .toFloat()

                binder
                    .rootView
                    .findViewById<ConstraintLayout>(ViewIds.cellItem)
                    .apply {
                        startAnimation(
                            TranslateAnimation(
                                /* fromXDelta = */ -maxOffset,
                                /* toXDelta = */ maxOffset,
                                /* fromYDelta = */ 0f,
                                /* toYDelta = */ 0f,
                            ).apply {
                                // Each pass takes 100 ms. REVERSE with repeatCount 2 gives three
                                // passes (left to right, back, and again), 300 ms at this base
                                // duration. AnimationRepeatListener is given the same 100 ms and
                                // count of 2, plus a duration of 250.
                                duration = 100
                                repeatMode = Animation.REVERSE
                                repeatCount = 2
                                setAnimationListener(
                                    AnimationRepeatListener(
                                        initialDuration = 100,
                                        repeatCount = 2,
                                        duration = 250
                                    )
                                )
                            }
                        )
                    }
            }
        }
        // Returning true consumes the long press, so Android does not also deliver a regular click
        // for it.
        return true
    }
}
