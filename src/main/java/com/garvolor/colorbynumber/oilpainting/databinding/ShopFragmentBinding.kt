package com.garvolor.colorbynumber.oilpainting.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvolor.colorbynumber.oilpainting.R

/**
 * The views of fragment_shop that the shop screen uses: the toolbar (back, buckets, hints), the
 * item list and the loading and error overlays.
 */
class ShopFragmentBinding private constructor(val root: View) {
    val toolbarBackButton: TextView = root.findViewById(R.id.toolbarBackButton)
    val bucketsCountText: TextView = root.findViewById(R.id.bucketsCountText)
    val hintsCountText: TextView = root.findViewById(R.id.hintsCountText)
    val recycler: RecyclerView = root.findViewById(R.id.recycler)
    val loadingLayout = Overlay(root.findViewById(R.id.loadingLayout))
    val errorLayout = ErrorOverlay(root.findViewById(R.id.errorLayout))

    /** An overlay over the list. */
    class Overlay(val root: View)

    /** The error overlay with its retry button. */
    class ErrorOverlay(val root: View) {
        val retry: TextView = root.findViewById(R.id.retry)
    }

    companion object {
        fun bind(view: View): ShopFragmentBinding = ShopFragmentBinding(view)
    }
}
