/*
 * A single callback that is told through the restored flag whether state was restored.
 */
package app.ui.base

interface Restorable {

    fun onRestore(restored: Boolean)
}
