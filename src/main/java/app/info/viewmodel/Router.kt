/*
 * Route strings come from an info block's link in InfoSystemActions.
 */
package app.info.viewmodel

interface Router {
    fun navigateTo(route: String)
}
