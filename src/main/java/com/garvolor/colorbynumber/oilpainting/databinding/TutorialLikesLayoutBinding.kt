package com.garvolor.colorbynumber.oilpainting.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.HighlightAreaTutorialView

/**
 * The views of fragment_tutorial_likes that the likes tutorial uses: the highlight over the dimmed
 * screen, the finger, its press circles and the message.
 */
class TutorialLikesLayoutBinding private constructor(val root: View) {
    val highlightView: HighlightAreaTutorialView = root.findViewById(R.id.highlightView)
    val finger: ImageView = root.findViewById(R.id.finger)
    val mainCircle: ImageView = root.findViewById(R.id.mainCircle)
    val circleAnimate1: ImageView = root.findViewById(R.id.circleAnimate1)
    val circleAnimate2: ImageView = root.findViewById(R.id.circleAnimate2)
    val info: TextView = root.findViewById(R.id.info)

    companion object {
        fun bind(view: View): TutorialLikesLayoutBinding = TutorialLikesLayoutBinding(view)
    }
}
