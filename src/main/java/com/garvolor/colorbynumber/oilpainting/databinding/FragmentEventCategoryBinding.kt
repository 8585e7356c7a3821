package com.garvolor.colorbynumber.oilpainting.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvolor.colorbynumber.oilpainting.R

/**
 * The views of fragment_event_category that the event category screen uses: the background
 * picture, title, time left, close button and the pictures' grid.
 */
class FragmentEventCategoryBinding private constructor(val root: View) {
    val background: ImageView = root.findViewById(R.id.background)
    val title: TextView = root.findViewById(R.id.title)
    val duration: TextView = root.findViewById(R.id.duration)
    val close: View = root.findViewById(R.id.close)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)

    companion object {
        fun bind(view: View): FragmentEventCategoryBinding = FragmentEventCategoryBinding(view)
    }
}
