/*
 * A calendar tab fragment that uses InfoScreen as its root screen.
 */
package app.calendar

import app.screens.InfoScreen
import app.ui.base.BaseTabFragment

internal class CalendarFragment2 : BaseTabFragment() {

  override fun createRootScreen(): z.a.a.d.a.b = InfoScreen

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
