/*
 * Function object that sets the view to INVISIBLE, which keeps its layout space.
 */
package app.screens

import android.view.View

class ViewHideAction(private val view: View) :
    () -> Unit {

    override fun invoke() {
        view.visibility = View.INVISIBLE
    }
}
