/*
 * Contract for the two navigation actions that GlobalNavigator implements.
 */
package app.navigation

interface Navigator {
    fun openStart()
    fun openDetails()
}
