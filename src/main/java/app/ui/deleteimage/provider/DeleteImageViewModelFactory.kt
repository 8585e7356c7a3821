package app.ui.deleteimage.provider

import s.t.n0
import s.t.o0

/**
 * Returns the provided view model for any requested class; the cast is unchecked, so a mismatch
 * fails at the caller.
 */
class DeleteImageViewModelFactory(
    private val viewModelProvider: v.a.a<DeleteImageViewModel>
) : o0.b {

    @Suppress("UNCHECKED_CAST")
    override fun <T : n0?> a(modelClass: Class<T>): T {
        return viewModelProvider.get() as T
    }
}
