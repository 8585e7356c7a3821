package app.news

import s.t.n0
import s.t.o0
import v.a.a

class ViewModelFactory(
    private val provider: a<*>
) : o0.b {
    @Suppress("UNCHECKED_CAST")
    override fun <T : n0> a(modelClass: Class<T>): T {
        // modelClass is not consulted; the provider's instance is returned for every requested
        // type.
        return (provider::get as () -> T).invoke()
    }
}
