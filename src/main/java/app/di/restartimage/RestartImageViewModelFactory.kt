package app.di.restartimage

import s.t.n0
import s.t.o0

/**************************
 * VIEW MODEL FACTORY
 **************************/

class RestartImageViewModelFactory(
    private val provider: v.a.a<*>
) : o0.b {

    /**
     * Unchecked: modelClass is ignored, so the provider must supply the requested type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : n0> a(modelClass: Class<T>): T {
        return provider.get() as T
    }
}
