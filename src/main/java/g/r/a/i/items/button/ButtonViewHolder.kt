/*
 * Holds a button row's view and looks up its button TextView once, when the holder is constructed,
 * so binding can reuse it.
 */
package g.r.a.i.items.button

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import consent.ui.ResourceIds

class ButtonViewHolder(root: View) : RecyclerView.ViewHolder(root) {

  val button = itemView.findViewById<TextView>(ResourceIds.button)
}
