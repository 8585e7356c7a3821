/*
 * Base RecyclerView holder that exposes the wrapped view publicly as containerView.
 */
package app.gallery.cell

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal open class BaseItemViewHolder(
    private val view: View
) : RecyclerView.ViewHolder(view) {

    val containerView: View = view
}
