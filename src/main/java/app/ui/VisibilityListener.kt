package app.ui

/**
 * Listen to visibility change
 */
interface VisibilityListener {
    /**
     * show is true when the target becomes visible, false when hidden.
     */
    fun onVisibilityChanged(show: Boolean)
}
