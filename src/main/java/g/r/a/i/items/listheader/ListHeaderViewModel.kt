/*
 * Header row data with a title, expanded and icon flags, and a selection callback; unlike the
 * other rows, it reports itself as selectable.
 */
package g.r.a.i.items.listheader

import g.r.a.i.items.ListItem

data class ListHeaderViewModel(
  override val id: String,
  val title: CharSequence,
  val isExpanded: Boolean,
  val shouldShowIcon: Boolean,
  val onItemSelected: () -> Unit
) : ListItem {

  override val isSelectable = true
}
