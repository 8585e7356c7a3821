package app.main

import s.t.n0
import s.t.o0

/**
 * Ignores modelClass and returns the provider's object, cast to T unchecked.
 */
class GalleryViewModelFactory(private val viewModelProvider: v.a.a<*>) : o0.b {
    override fun <T : n0> a(modelClass: Class<T>): T = viewModelProvider.get() as T
}
