/*
 * Adapts a HeaderTrick into a header row, reading its title, subtitle and text once at
 * construction, under the fixed id "header".
 */
package g.r.a.i.items.header

import app.debugmenu.core.tricks.models.HeaderTrick
import g.r.a.i.items.ListItem

data class HeaderViewModel(
  val headerTrick: HeaderTrick
) : ListItem {

  override val id = "header"
  override val isSelectable = false
  val title: CharSequence = headerTrick.title
  val subtitle: CharSequence = headerTrick.subtitle
  val text: CharSequence = headerTrick.text
}
