/*
 * Returns whatever provider.get() yields, unchecked-cast to the requested type. modelClass is
 * never read, so a wrong type only fails where the caller uses the result.
 */
package app.ui.dialogs.premium

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

public class PremiumViewModelFactory constructor(
    public val provider: v.a.a<*>,
) : ViewModelProvider.b {
    public override fun <T : ViewModel> a(modelClass: Class<T>): T {
        val computedValue = provider.get() as T
        return computedValue
    }
}
