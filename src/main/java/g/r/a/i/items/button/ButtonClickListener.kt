/*
 * Forwards any click on its view to the button model's press callback; the clicked view is
 * ignored.
 */
package g.r.a.i.items.button

import android.view.View

class ButtonClickListener(val viewModel: ButtonViewModel) : View.OnClickListener {
  override fun onClick(v: View) {
    viewModel.onButtonPressed.invoke()
  }
}
