/*
 * Generic row model that carries a list module item and the callback that receives it when the row
 * is clicked. Because equality ignores id and title, two rows that differ only in those compare
 * equal.
 */
package g.r.a.i.items.listitem

import app.debugmenu.core.modules.ListModuleItem
import g.r.a.i.items.ListItem

class ListItemViewModel<T : ListModuleItem>(
  override val id: String,
  val title: String,
  val listModuleId: String,
  val item: T,
  val onItemSelected: (T) -> Unit
) : ListItem {

  override val isSelectable = false

  // Only the module id, the item and the callback take part in equality.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ListItemViewModel<*>) return false
    return listModuleId == other.listModuleId && item == other.item && onItemSelected == other.onItemSelected
  }

  override fun hashCode(): Int {
    // Folds the same three fields with multiplier 31, so models that compare equal also hash
    // alike.
    var result = listModuleId.hashCode()
    result = 31 * result + item.hashCode()
    result = 31 * result + onItemSelected.hashCode()
    return result
  }

  /**
   * Like equality, the text leaves out id and title.
   */
  override fun toString() =
    "ListItemViewModel(listModuleId=$listModuleId, item=$item, onItemSelected=$onItemSelected)"
}
