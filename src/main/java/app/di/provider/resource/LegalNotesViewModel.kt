/*
 * Restorable screen host that exposes the legal text as read-only LiveData.
 */
package app.di.provider.resource

import androidx.lifecycle.LiveData
import app.ui.base.Restorable

interface LegalNotesViewModel : Restorable {

    fun getLegalNotes(): LiveData<String>
}
