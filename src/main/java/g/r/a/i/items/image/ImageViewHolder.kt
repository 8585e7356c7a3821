/*
 * Holds an image row's view and looks up its ImageView once, when the holder is constructed, for
 * later binding.
 */
package g.r.a.i.items.image

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import consent.ui.ResourceIds

class ImageViewHolder(root: View) : RecyclerView.ViewHolder(root) {

  val image = itemView.findViewById<ImageView>(ResourceIds.image)
}
