package app.main

import s.t.n0
import s.t.o0

/**
 * Ignores modelClass and returns whatever the provider yields, cast to T unchecked.
 */
class SceneViewModelFactory(private val viewModelProvider: v.a.a<*>) : o0.b {
    override fun <T : n0> a(modelClass: Class<T>): T = viewModelProvider.get() as T
}
