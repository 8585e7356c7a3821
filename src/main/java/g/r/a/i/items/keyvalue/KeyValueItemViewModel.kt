/*
 * Splits a pair into a key and a value for a row whose id joins the trick id and the key.
 */
package g.r.a.i.items.keyvalue

import g.r.a.i.items.ListItem

data class KeyValueItemViewModel(
  val trickId: String,
  val pair: Pair<CharSequence, CharSequence>
) : ListItem {

  /**
   * For trickId net and key host this gives keyValue_net_host, so equal keys within one trick
   * share an id.
   */
  override val id = "keyValue_${trickId}_${pair.first}"
  override val isSelectable: Boolean = false
  val key: CharSequence = pair.first
  val value: CharSequence = pair.second
}
