/*
 * Common contract for list rows: each exposes a string id and whether it is selectable.
 */
package g.r.a.i.items

interface ListItem {

  val id: String
  val isSelectable: Boolean
}
