package app.ui

/**
 * Listen to the back press event
 */
interface BackPressListener {
    /**
     * Returns nothing, so it cannot report whether the press was consumed.
     */
    fun onBackPressed()
}
