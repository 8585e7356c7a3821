/*
 * Holds a list item row's view and looks up its name TextView once, when the holder is
 * constructed, for binding.
 */
package g.r.a.i.items.listitem

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import consent.ui.ResourceIds

class ListItemViewHolder(root: View) : RecyclerView.ViewHolder(root) {

  val name = itemView.findViewById<TextView>(ResourceIds.name)
}
