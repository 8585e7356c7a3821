/*
 * Advances the slider one page when auto-scroll is on, it holds at least two items and it is
 * shown.
 */
package app.ui.gallery.slider

import app.ui.smoothScrollTo
import com.garvolor.colorbynumber.ui.gallery.ui.slider.SliderRecyclerView

class SliderAutoScroll(val slider: SliderRecyclerView) : Runnable {

    override fun run() {
        if (slider.adapter == null) {
            return
        }
        if (slider.isAutoScrollEnabled && slider.adapter!!.itemCount >= 2 && slider.isShown) {
            // With no snapped page, -1 + 1 targets position 0.
            slider.smoothScrollTo(slider.snapHelper.getSnapPosition() + 1, 70f)
        }
    }
}
