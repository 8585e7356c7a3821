/*
 * Contract for restoring state from a Bundle and writing it back.
 */
package app.base

import android.os.Bundle

interface InstanceStateSaver {

    fun restoreState(
        savedInstanceState: Bundle?
    )

    fun onSaveInstanceState(
        outState: Bundle
    )

}
