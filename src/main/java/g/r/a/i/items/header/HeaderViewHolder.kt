/*
 * Caches the title, subtitle and text views of a header row. bindText sets a view's visibility by
 * whether its text is null, then assigns the text.
 */
package g.r.a.i.items.header

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import consent.ui.ResourceIds
import app.ui.setVisible

class HeaderViewHolder(root: View) : RecyclerView.ViewHolder(root) {

  val title = itemView.findViewById<TextView>(ResourceIds.title)
  val subtitle = itemView.findViewById<TextView>(ResourceIds.subtitle)
  val text = itemView.findViewById<TextView>(ResourceIds.text)

  fun bindText(
    view: TextView,
    text: CharSequence?
  ) {
    // An empty but non-null CharSequence still counts as present here.
    view.setVisible(text != null)
    view.text = text
  }
}
