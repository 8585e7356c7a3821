/*
 * Callback interface with one notification for when a screen closes.
 */
package app.screens

interface ScreenCloseListener {
    fun onScreenClosed()
}
