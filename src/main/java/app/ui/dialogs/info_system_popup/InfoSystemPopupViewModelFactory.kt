package app.ui.dialogs.info_system_popup

import s.t.n0
import s.t.o0

class InfoSystemPopupViewModelFactory(
    private val viewModelProvider: v.a.a<InfoSystemPopupViewModel>
) : o0.b {

    /**
     * Returns the provided view model for any requested class; the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : n0?> a(modelClass: Class<T>): T {
        return viewModelProvider.get() as T
    }
}
