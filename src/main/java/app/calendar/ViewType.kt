/*
 * The row kinds of the calendar list, each carrying a fixed numeric code.
 */
package app.calendar

enum class ViewType constructor(val code: Int) {
  TODAY(0),
  HEADER(1),
  IMAGE(2);
  companion object
}
