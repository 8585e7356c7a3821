/*
 * Loads the legal text on restore. performRestore calls assetsUtils.encode with the fixed name and
 * UTF-8 inside viewModelScope, then publishes the result to the LiveData returned by
 * getLegalNotes.
 */
package app.di.provider.resource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.StringCodec
import app.ui.base.InitOnceViewModel
import kotlinx.coroutines.launch

class LegalNotesViewModelImpl(
    private val assetsUtils: StringCodec
): InitOnceViewModel(), LegalNotesViewModel {

    private val legalNotes = MutableLiveData<String>()

    override fun getLegalNotes(): LiveData<String> {
        return legalNotes
    }

    override fun performRestore(restored: Boolean) {
        viewModelScope.launch {
            // A null result is skipped, so observers get no emission and keep any earlier value.
            assetsUtils.encode("Legal_notes_fonts_licenses.txt", Charsets.UTF_8)?.let {
                legalNotes.value = it
            }
        }
    }
}
