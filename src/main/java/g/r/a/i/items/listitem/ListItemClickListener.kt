/*
 * On click, passes the model's own item to the model's selection callback, so one callback can
 * serve many rows.
 */
package g.r.a.i.items.listitem

import android.view.View

import app.debugmenu.core.modules.ListModuleItem

class ListItemClickListener<T : ListModuleItem>(
  val viewModel: ListItemViewModel<T>
) : View.OnClickListener {

  override fun onClick(v: View) {
    viewModel.onItemSelected.invoke(viewModel.item)
  }
}
