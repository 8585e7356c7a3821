/*
 * Minimal RecyclerView holder that only keeps its root view as containerView.
 */
package app.gallery.cell

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class ContainerViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView)
