/*
 * Bare holder for an empty row; it caches no child views.
 */
package g.r.a.i.items.empty

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(root: View) : RecyclerView.ViewHolder(root)
