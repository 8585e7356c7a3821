package app.di.store

import s.t.n0
import s.t.o0
import v.a.a

class StoreProgressViewModelFactory(
    val provider: a<*>
) : o0.b {
    /**
     * modelClass is ignored: every request gets the provider's instance, cast unchecked.
     */
    override fun <T : n0> a(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return provider.get() as T
    }
}
