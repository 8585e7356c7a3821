package app.ui.base

import androidx.lifecycle.ViewModel
import java.util.concurrent.atomic.AtomicReference

/**
* Common [ViewModel] which would ensure that [performRestore] is invoked only once
*/
abstract class InitOnceViewModel : ViewModel(), Restorable {

    /**
     * compareAndSet lets only one caller flip this, even when calls race across threads.
     */
    private val initialized = AtomicReference<Boolean>(false)

    final override fun onRestore(restored: Boolean) {
        // let's deal only with first onRestore call
        if (initialized.compareAndSet(false, true)) {
            performRestore(restored)
        }
    }

    /**
     * Gets the flag from the first onRestore call only; later flags are dropped.
     */
    protected abstract fun performRestore(restored: Boolean)

}
