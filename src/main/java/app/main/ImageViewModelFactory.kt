package app.main

import s.t.n0
import s.t.o0

class ImageViewModelFactory(
    private val viewModelProvider: v.a.a<*>
) : o0.b {
    /**
     * Ignores modelClass; a mismatched provider fails only when the result is used as T.
     */
    override fun <T : n0> a(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return viewModelProvider.get() as T
    }
}
