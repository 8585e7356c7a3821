/*
 * Caches a list header row's title and icon views, and carries expandedState, which is null until
 * set; because holders are reused, that value stays with the holder, not with any item.
 */
package g.r.a.i.items.listheader

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import consent.ui.ResourceIds

class ListHeaderViewHolder(root: View) : RecyclerView.ViewHolder(root) {

  var expandedState: Boolean? = null
  val title = itemView.findViewById<TextView>(ResourceIds.title)
  val icon = itemView.findViewById<ImageView>(ResourceIds.icon)
}
