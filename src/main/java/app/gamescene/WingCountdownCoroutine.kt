/*
 * Counts down from 10 to 1 in the wing popup text, once per second. It then clears the countdown
 * flag, shows 00 and slides the wing in.
 */
package app.gamescene

import android.widget.TextView
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.gamescene.GameSceneFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

private suspend fun wingCountdown(
    fragment: GameSceneFragment,
    countdownView: TextView,
    showCountdown: Ref.BooleanRef,
) {
    for (i in 10 downTo 1) {
        // Pads to two digits, so 9 shows as 09 and 10 stays 10.
        val secs = i.toString().padStart(2, '0')
        countdownView.text =
            fragment.getString(
                R.string.wing_popup_countdown,
                secs,
            )
        delay(1000)
    }
    showCountdown.element = false
    // Lets other coroutines run after the flag is cleared and before the final text and slide.
    yield()
    countdownView.text = fragment.getString(R.string.wing_popup_countdown, "00")
    GameSceneFragment.slideWingIn(fragment)
}
