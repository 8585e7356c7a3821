/*
 * LiveData observer that passes on only non-null values that differ from the last one stored in a
 * shared Ref. For example, starting with a null element, emissions 1, 1, null, 2 call back with 1
 * and then 2.
 */
package app.ui.base

import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

class ValueChangeObserver<T>(
    private val currentValue: Ref.ObjectRef<T>,
    private val valueCallback: (T) -> Unit
) : Observer<T> {
    override fun onChanged(t: T) {
        if (t != null && currentValue.element != t) {
            currentValue.element = t
            valueCallback(t)
        }
    }
}
