/*
 * On click, runs the header model's selection callback, unless the holder has no adapter position,
 * as when its item was just removed.
 */
package g.r.a.i.items.listheader

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ListHeaderClickListener(
  val holder: ListHeaderViewHolder,
  val model: ListHeaderViewModel
) : View.OnClickListener {

  override fun onClick(
    v: View
  ) {

    if (holder.adapterPosition == RecyclerView.NO_POSITION) {
        return
    }

    model.onItemSelected.invoke()
  }

}
