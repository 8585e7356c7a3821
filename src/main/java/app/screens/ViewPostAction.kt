/*
 * Function object that calls the imported show extension on the view.
 */
package app.screens

import android.view.View
import ads.interstitial.adapters.show

class ViewPostAction(private val view: View) :
    () -> Unit {

    override fun invoke() {
        view.show()
    }
}
