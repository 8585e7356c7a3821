/*
 * Actions the rate-us popup forwards: accept, decline, or a fallback route.
 */
package app.ui.factories.session

import app.ui.base.Restorable

interface RateUsViewModel : Restorable {

    fun accept()

    fun decline()

    fun showRateUsDialog()
}
