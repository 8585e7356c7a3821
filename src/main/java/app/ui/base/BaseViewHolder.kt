/*
 * A RecyclerView holder that implements Bindable, with an empty default bind for subclasses to
 * override.
 */
package app.ui.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(container: View) : RecyclerView.ViewHolder(container),
    Bindable<T> {

    override fun bind(item: T, payloads: List<Any>) {
    }
}
