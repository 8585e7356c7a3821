/*
 * Caches the key and value TextViews of a key/value row, looked up once from the root view when
 * the holder is constructed.
 */
package g.r.a.i.items.keyvalue

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import consent.ui.ResourceIds

class KeyValueViewHolder(root: View) : RecyclerView.ViewHolder(root) {

  val key = itemView.findViewById<TextView>(ResourceIds.key)
  val value = itemView.findViewById<TextView>(ResourceIds.value)
}
