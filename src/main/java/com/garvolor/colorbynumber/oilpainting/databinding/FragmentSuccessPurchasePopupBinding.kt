package com.garvolor.colorbynumber.oilpainting.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garvolor.colorbynumber.oilpainting.R

/**
 * The views of fragment_success_purchase_popup that the success-purchase popup uses: close and
 * claim, the reward's picture and amount, the icon that bounces in, its glow and particles.
 */
class FragmentSuccessPurchasePopupBinding private constructor(val root: View) {
    val close: View = root.findViewById(R.id.close)
    val claim: View = root.findViewById(R.id.claim)
    val successIcon: View = root.findViewById(R.id.successIcon)
    val lightGlows: View = root.findViewById(R.id.lightGlows)
    val particle0: View = root.findViewById(R.id.particle0)
    val particle1: View = root.findViewById(R.id.particle1)
    val particle2: View = root.findViewById(R.id.particle2)
    val particle3: View = root.findViewById(R.id.particle3)
    val imageView: ImageView = root.findViewById(R.id.imageView)
    val coins: TextView = root.findViewById(R.id.coins)

    companion object {
        fun bind(view: View): FragmentSuccessPurchasePopupBinding = FragmentSuccessPurchasePopupBinding(view)
    }
}
