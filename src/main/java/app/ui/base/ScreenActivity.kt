/*
 * Activity base that tells an optional Restorable host whether it is being recreated, and runs
 * onDestroyCleanup after the superclass onDestroyView.
 */
package app.ui.base

import android.os.Bundle

abstract class ScreenActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createScreenHost()?.onRestore(savedInstanceState != null)
    }

    override fun onDestroyCleanup() {
    }

    open fun createScreenHost(): Restorable? = null

    override fun onDestroyView() {
        super.onDestroyView()
        onDestroyCleanup()
    }
}
