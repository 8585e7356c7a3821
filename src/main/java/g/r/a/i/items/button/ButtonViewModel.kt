/*
 * Describes a button row with its label, a flag and a press callback; button rows are never
 * selectable.
 */
package g.r.a.i.items.button

import g.r.a.i.items.ListItem

data class ButtonViewModel(
  override val id: String,
  val shouldUseListItem: Boolean,
  val text: CharSequence,
  val onButtonPressed: () -> Unit
) : ListItem {

  override val isSelectable = false
}
