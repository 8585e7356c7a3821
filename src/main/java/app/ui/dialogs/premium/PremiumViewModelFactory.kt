package app.ui.dialogs.premium

import s.t.n0
import s.t.o0

public class PremiumViewModelFactory constructor(
    public val provider: v.a.a<*>,
) : o0.b {
    /**
     * Ignores modelClass, so the provider alone decides the returned instance, with an unchecked
     * cast to T.
     */
    public override fun <T : n0> a(modelClass: Class<T>): T {
        val computedValue = provider.get() as T
        return computedValue
    }
}
