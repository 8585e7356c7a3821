package com.garvolor.colorbynumber.oilpainting.databinding

import android.view.View
import com.garvolor.colorbynumber.oilpainting.R

/**
 * The views of fragment_rate_app_popup that the rate-us stars popup uses: the container, close,
 * the five stars, submit and the review buttons.
 */
class FragmentRateAppPopupBinding private constructor(val root: View) {
    val scaledContainer: View = root.findViewById(R.id.scaledContainer)
    val close: View = root.findViewById(R.id.close)
    val star1: View = root.findViewById(R.id.star1)
    val star2: View = root.findViewById(R.id.star2)
    val star3: View = root.findViewById(R.id.star3)
    val star4: View = root.findViewById(R.id.star4)
    val star5: View = root.findViewById(R.id.star5)
    val submitStars: View = root.findViewById(R.id.submitStars)
    val leaveFeedback: View = root.findViewById(R.id.leaveFeedback)
    val notNow: View = root.findViewById(R.id.notNow)

    companion object {
        fun bind(view: View): FragmentRateAppPopupBinding = FragmentRateAppPopupBinding(view)
    }
}
