/*
 * Model for an empty row: every instance has the same fixed id, is unselectable and compares by
 * identity.
 */
package g.r.a.i.items.empty

import g.r.a.i.items.ListItem

class EmptyViewModel : ListItem {

  override val id = ""
  override val isSelectable = false
}
